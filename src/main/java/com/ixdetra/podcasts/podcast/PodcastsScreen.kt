/*
 * Draws the podcast home list: a header, season rows and episode rows, taken in order from the
 * view model's item list. Episode rows merge three sources of playback data. The player's live
 * state is used when the row is the episode now loaded in the player. A saved local playback state
 * matched by guid is used next, and the episode's own full duration is the fallback. Season and
 * episode clicks go to the navigation callbacks. Play hands the collected episodes list and the
 * tapped episode to the player view model, and share passes the episode's link, title and image to
 * shareLink.
 */
package com.ixdetra.podcasts.podcast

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixdetra.podcasts.R
import com.ixdetra.podcasts.composable.PodcastEpisodeItem
import com.ixdetra.podcasts.composable.PodcastHeaderItem
import com.ixdetra.podcasts.composable.PodcastSeasonItem
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.utils.MediaUtils
import com.belririx.core.utils.shareLink

/**
 * The caller must supply playerViewModel, so this screen reads whatever player state that instance
 * holds. The model parameter defaults to a Hilt-provided PodcastsViewModel.
 */
@Composable
fun PodcastsScreen(
    navigateToSeasonScreen: (seasonNumber: Int) -> Unit,
    navigateToEpisodeScreen: (episodeGuid: String) -> Unit,
    playerViewModel: PlayerViewModel,
    model: PodcastsViewModel = hiltViewModel(),
) {
    // The context is captured here, during composition, for use inside the share click lambda,
    // which runs outside composition.
    val context = LocalContext.current
    // Each collectAsState read subscribes to its flow, so an emission from any of these four
    // recomposes the visible rows.
    val episodesList by model.episodesList.collectAsState()
    val playerState by playerViewModel.playerState.collectAsState()
    val currentEpisode by playerViewModel.currentPlayingEpisode.collectAsState()
    val localPlaybackStates by playerViewModel.localPlaybackStates.collectAsState()

    Scaffold(
        topBar = ComposableSingletonsPodcastsScreen.lambda_1,
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rows are addressed by index, so each row's slot is its position in this list
                // rather than a key.
                val list: List<PodcastItem> = model.state.items
                items(list.size) { i ->
                    when (val item = list[i]) {
                        is PodcastItem.PodcastHeader -> {
                            PodcastHeaderItem(
                                title = stringResource(item.titleId)
                            )
                        }

                        is PodcastItem.PodcastSeason -> {
                            val title = item.season.title
                            val subTitle = item.season.subTitle
                            val image = item.season.image
                            // The remember is keyed on both the callback and the item. The
                            // season's click lambda is rebuilt only when either of them changes.
                            val onClick = remember(navigateToSeasonScreen, item) {
                                { navigateToSeasonScreen(item.season.seasonNumber) }
                            }
                            PodcastSeasonItem(
                                title = title,
                                subTitle = subTitle,
                                image = image,
                                onClickAction = onClick
                            )
                        }

                        is PodcastItem.PodcastEpisode -> {
                            val episode = item.episode
                            // The first saved state whose currentEpisodeId equals this guid wins.
                            // The value is null when nothing has been saved for the episode.
                            val episodePlaybackState =
                                localPlaybackStates.firstOrNull { it.currentEpisodeId == episode.guid }
                            val episodeGuid = episode.guid
                            val episodeTitle = episode.title
                            val episodeDescription = episode.description
                            val episodeImage = episode.image
                            val pubDate = episode.pubDate
                            // Both conditions must hold. The current episode shows as not playing
                            // when getPodcastIsPlaying() returns false, for example while it is
                            // paused.
                            val isPlaying =
                                currentEpisode?.guid == episode.guid && playerViewModel.getPodcastIsPlaying()
                            // Priority order is the current episode first, then a saved state,
                            // then the full duration. For example, a row that is not current and
                            // has no saved state shows its whole duration through
                            // getMinFromDuration.
                            val remainingTime =
                                if (currentEpisode?.guid == episode.guid) {
                                    // If local episode is the same as player state then progress and remaining duration come from player state
                                    if (playerState.remainingEpisodeDuration == 0L) {
                                        stringResource(R.string.loading)
                                    } else {
                                        stringResource(
                                            R.string.min_left,
                                            MediaUtils.formatPlayerTimeLeft(playerState.remainingEpisodeDuration),
                                        )
                                    }
                                } else if (episodePlaybackState == null) {
                                    // With no saved state the row has never been played locally,
                                    // so the text is built from the episode's total duration.
                                    stringResource(
                                        R.string.min_left,
                                        MediaUtils.getMinFromDuration(episode.duration),
                                    )
                                } else {
                                    // A saved state supplies the remaining time left from an
                                    // earlier session.
                                    stringResource(
                                        R.string.min_left,
                                        MediaUtils.formatPlayerTimeLeft(
                                            episodePlaybackState.remainingEpisodeDuration
                                        ),
                                    )
                                }
                            // The fallback order matches remainingTime: player state, then saved
                            // state, then 0f when neither exists.
                            val progress =
                                if (currentEpisode?.guid == episode.guid) playerState.currentEpisodeProgress
                                else episodePlaybackState?.currentEpisodeProgress ?: 0f

                            // The remember is keyed like the season click, so the lambda is
                            // rebuilt only when navigateToEpisodeScreen or item changes.
                            val onClick = remember(navigateToEpisodeScreen, item) {
                                { navigateToEpisodeScreen(item.episode.guid) }
                            }

                            // The play action passes the whole episodesList together with the
                            // tapped episode, not the episode alone.
                            PodcastEpisodeItem(
                                id = episodeGuid,
                                title = episodeTitle,
                                description = episodeDescription,
                                episodeTimeLeft = remainingTime,
                                image = episodeImage,
                                episodeProgress = progress,
                                date = pubDate,
                                isPlaying = isPlaying,
                                onPlayButtonAction = {
                                    playerViewModel.playPodcast(
                                        episodesList,
                                        episode
                                    )
                                },
                                onClickAction = onClick,
                                onShareButtonAction = {
                                    shareLink(
                                        context,
                                        episode.shareLink,
                                        episode.title,
                                        episode.image
                                    )
                                }
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
