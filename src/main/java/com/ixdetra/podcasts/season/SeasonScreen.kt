/*
 * Renders a season as a scrolling list: a header plus one row per episode, taken from the
 * SeasonViewModel state. Each episode row's time-left text, progress and playing flag come from
 * one of three sources. If the row is the episode now loaded in the player, they come from the
 * live player state. If the episode has a saved local playback state, they come from that.
 * Otherwise the episode's full duration is shown with zero progress. Play, share and row-click
 * actions go back to the player view model, the season view model and the navigation callback.
 */
package com.ixdetra.podcasts.season

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.ixdetra.podcasts.R
import com.ixdetra.podcasts.composable.PodcastEpisodeItem
import com.ixdetra.podcasts.composable.SeasonHeaderItem
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.utils.MediaUtils
import com.belririx.design.components.IxdeTraToolbar

/**
 * The season view model defaults to a Hilt-provided instance, while the player view model is
 * passed in, so the rows read the same player state as the caller.
 */
@Composable
fun SeasonScreen(
    navController: NavController,
    navigateToEpisodeScreen: (String) -> Unit,
    playerViewModel: PlayerViewModel,
    model: SeasonViewModel = hiltViewModel()
) {
    // Each collected flow triggers recomposition on every emission, so time left and progress
    // update as playback advances.
    val episodesList by model.episodesList.collectAsState()
    val playerState by playerViewModel.playerState.collectAsState()
    val currentEpisode by playerViewModel.currentPlayingEpisode.collectAsState()
    // Holds saved per-episode playback states that are matched by guid against each row below.
    val podcastList by playerViewModel.localPlaybackStates.collectAsState()
    val context = LocalContext.current

    Scaffold(
        topBar = {
            IxdeTraToolbar(
                model.state.title,
                onBackButtonClicked = {
                    navController.popBackStack()
                }
            )
        }
    ) {
        // Applying the Scaffold's inner padding keeps the list from drawing underneath the
        // toolbar.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows come from model.state.items, read directly rather than collected.
                // episodesList is used only as the playback queue when a row's play button is
                // pressed.
                items(model.state.items) { item ->
                    when (item) {
                        is SeasonItem.SeasonHeader -> SeasonHeaderItem(item.title, item.subTitle, item.image)
                        is SeasonItem.SeasonEpisode -> {
                            // Saved playback state of this episode, if it was played before
                            val playBackState = podcastList.firstOrNull { state ->
                                state.currentEpisodeId == item.episode.guid
                            }

                            PodcastEpisodeItem(
                                id = item.episode.guid,
                                title = item.episode.title,
                                description = item.episode.description,
                                episodeTimeLeft = if (currentEpisode?.guid == item.episode.guid) {
                                    // The two checks together require a strictly positive
                                    // remaining duration. A value of 0 or any negative value falls
                                    // through to the loading text, which covers the moment before
                                    // the player reports a duration.
                                    if (playerState.remainingEpisodeDuration != 0L && playerState.remainingEpisodeDuration >= 0L) {
                                        stringResource(
                                            R.string.min_left,
                                            MediaUtils.formatPlayerTimeLeft(playerState.remainingEpisodeDuration)
                                        )
                                    } else {
                                        stringResource(R.string.loading)
                                    }
                                } else if (playBackState == null) {
                                    // With no saved state and no live playback, the row shows the
                                    // episode's full duration, and its progress falls back to 0F
                                    // below.
                                    stringResource(
                                        R.string.min_left,
                                        MediaUtils.getMinFromDuration(item.episode.duration)
                                    )
                                } else {
                                    // Resumes the display from the saved remaining duration, so a
                                    // half-played episode keeps showing what is left after leaving
                                    // the player.
                                    stringResource(R.string.min_left, MediaUtils.formatPlayerTimeLeft(playBackState.remainingEpisodeDuration))
                                },
                                episodeProgress = if (currentEpisode?.guid == item.episode.guid) {
                                    // Only the currently loaded episode uses live progress. Every
                                    // other row uses its saved progress, or 0F when none exists.
                                    playerState.currentEpisodeProgress
                                } else playBackState?.currentEpisodeProgress ?: 0F,
                                date = item.episode.pubDate,
                                isPlaying = if (currentEpisode?.guid == item.episode.guid) {
                                    // Only the current episode can report playing. All other rows
                                    // are always shown as not playing.
                                    playerViewModel.getPodcastIsPlaying()
                                } else false,
                                onPlayButtonAction = {
                                    playerViewModel.playPodcast(
                                        episodes = episodesList,
                                        currentEpisode = item.episode
                                    )
                                },
                                onShareButtonAction = {
                                    model.shareEpisodeButtonAction(
                                        episodeId = it,
                                        context = context
                                    )
                                },
                                onClickAction = {
                                    navigateToEpisodeScreen(item.episode.guid)
                                }
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
