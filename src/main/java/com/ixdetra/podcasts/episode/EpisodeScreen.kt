/*
 * Shows a single episode, with the episode data taken from EpisodeViewModel and the playback state
 * from the shared PlayerViewModel. The play button's label and icon come from both: the currently
 * playing episode and the saved local positions can override the state the model gives. A click on
 * the button plays only this episode. The share icon hands the composition's context to the model.
 */
package com.ixdetra.podcasts.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.podcasts.R
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.utils.formatFromHtml
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * One episode: its date, title and description, a button that plays it (pause while it plays,
 * continue once it has been played in part) and a share button.
 */
@Composable
fun EpisodeScreen(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    model: EpisodeViewModel = hiltViewModel()
) {
    // Captured here because the share click lambda below runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // Both flows are collected as state, so the button recomposes when the playing episode or the
    // saved positions change.
    val currentPlayingEpisode by playerViewModel.currentPlayingEpisode.collectAsState()
    val localPlaybackStates by playerViewModel.localPlaybackStates.collectAsState()
    val state = model.state
    val episodeId = model.currentEpisode?.guid
    // Requires a non-null id, so when the model has no episode yet, a playing episode with a null
    // guid cannot count as this one.
    val isCurrentEpisode = episodeId != null && currentPlayingEpisode?.guid == episodeId
    // First match wins. If this episode is current and playing, the button shows PAUSE. If it is
    // current but not playing, it shows CONTINUE. If it is not current but has a saved position
    // such as 12000 ms, it also shows CONTINUE. With position 0 and not current, the model's own
    // buttonState is used.
    val buttonState = when {
        isCurrentEpisode && playerViewModel.getPodcastIsPlaying() -> EpisodeButtonState.PAUSE
        isCurrentEpisode || localPlaybackStates.any {
            it.currentEpisodeId == episodeId && it.currentPlaybackPosition > 0L
        } -> EpisodeButtonState.CONTINUE
        else -> state.buttonState
    }

    Scaffold(
        topBar = {
            IxdeTraToolbar(
                onBackButtonClicked = { navController.popBackStack() }
            )
        }
    ) {
        // padding(it) is applied first, so the content clears the toolbar. The trailing padding
        // sits inside the scroll, so it scrolls along with the text.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(gridMultiple(2)),
            verticalArrangement = Arrangement.spacedBy(gridMultiple(2))
        ) {
            Text(
                text = state.date,
                color = lightGray,
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                text = state.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(gridMultiple(3)))
                        .background(MaterialTheme.colorScheme.onTertiary)
                        .clickable {
                            // Plays a one-episode queue holding just this episode. The same call
                            // is made whichever label the button shows, and nothing happens while
                            // the model has no episode.
                            model.currentEpisode?.let { episode ->
                                playerViewModel.playPodcast(listOf(episode), episode)
                            }
                        }
                        .padding(horizontal = gridMultiple(2), vertical = gridMultiple(1)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null because the Text beside the icon already names
                    // the action.
                    Icon(
                        painter = painterResource(buttonState.iconId),
                        contentDescription = null,
                        modifier = Modifier.size(gridMultiple(3)),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                    Text(
                        text = stringResource(buttonState.titleId),
                        modifier = Modifier.padding(start = gridMultiple(1)),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // The weighted spacer takes the free width, which pushes the share icon to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = com.belririx.design.R.drawable.ic_share),
                    contentDescription = stringResource(R.string.share),
                    modifier = Modifier.clickable { model.shareButtonAction(context) },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // The description is HTML, so it is formatted before display instead of showing raw
            // tags.
            Text(
                text = state.description.formatFromHtml(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
