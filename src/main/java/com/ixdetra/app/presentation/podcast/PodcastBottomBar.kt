/*
 * Shows a mini player bar for the episode held by PlayerViewModel and forwards the user's actions
 * back to that model. PodcastBottomBar collects the current episode, the full-screen flag and the
 * player state, and shows the bar only while an episode exists and the player is not full screen.
 * PodcastBottomBarContent adds a horizontal swipe that slides the bar off screen and stops
 * playback, with a progress line underneath. PodcastBottomBarStatelessContent draws the thumbnail,
 * title, date and two icon buttons, shifted by the swipe offset, and a tap anywhere on the row
 * asks for full screen.
 */
package com.ixdetra.app.presentation.podcast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixdetra.app.R
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.formatFromHtml
import com.belririx.data.model.Episode
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import kotlin.math.roundToInt

@Composable
fun PodcastBottomBar(
    modifier: Modifier = Modifier,
    model: PlayerViewModel = hiltViewModel()
) {
    // Each collected flow recomposes this function when it emits, so the bar's visibility and
    // progress follow the model without polling.
    val episode by model.currentPlayingEpisode.collectAsState()
    val isFullScreen by model.isPlayerFullScreen.collectAsState()
    val playerState by model.playerState.collectAsState()
    AnimatedVisibility(
        visible = episode != null && !isFullScreen,
        modifier = modifier
    ) {
        // AnimatedVisibility keeps its content during the exit animation, but if the episode turns
        // null this let draws nothing, so the bar vanishes at once instead of sliding out.
        episode?.let {
            PodcastBottomBarContent(
                episode = it,
                podcastIsPlaying = model.getPodcastIsPlaying(),
                onStopPlayback = model::stopPlayback,
                onTogglePlaybackState = model::togglePlaybackState,
                onFullScreenStateChange = model::changePlayerFullScreenState,
                currentEpisodeProgress = playerState.currentEpisodeProgress
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PodcastBottomBarContent(
    episode: Episode?,
    podcastIsPlaying: Boolean,
    onStopPlayback: () -> Unit,
    onTogglePlaybackState: () -> Unit,
    onFullScreenStateChange: (Boolean) -> Unit,
    currentEpisodeProgress: Float
) {
    // The swipe state holds an anchor value rather than a pixel offset, and it starts at 0, the
    // resting position.
    val state = rememberSwipeableState(initialValue = 0)
    // Converts the screen width from dp to pixels, because swipe anchors are pixel offsets; for
    // example 360 dp at density 3.0 gives 1080 px.
    val screenWidth = LocalConfiguration.current.screenWidthDp * LocalDensity.current.density
    // Offset 0 px maps to value 0 (bar in place) and the full screen width maps to value 1 (bar
    // pushed off the right edge); no left anchor exists, so only a rightward swipe can dismiss.
    val anchors = mapOf(0f to 0, screenWidth to 1)
    val icon = if (podcastIsPlaying) R.drawable.ic_round_pause else R.drawable.ic_round_play_arrow

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .swipeable(
                state = state,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.54f) },
                orientation = Orientation.Horizontal
            )
    ) {
        // Swiping the bar off screen stops playback
        if (state.currentValue >= 1)
            // The constant key means recompositions while the value stays at 1 do not relaunch the
            // effect; it runs again only if this branch leaves and re-enters composition.
            LaunchedEffect("key") {
                onStopPlayback()
            }
        Column {
            Divider(
                color = MaterialTheme.colorScheme.secondaryContainer
            )
            // The tap offset passed to onTap is ignored; any tap requests full screen.
            PodcastBottomBarStatelessContent(
                episode = episode,
                xOffset = state.offset.value.roundToInt(),
                icon = icon,
                onTogglePlaybackState = onTogglePlaybackState,
                onClose = onStopPlayback,
                onTap = { onFullScreenStateChange(true) }
            )
            // The progress is passed through unchanged, and the indicator expects a fraction from
            // 0 to 1.
            LinearProgressIndicator(
                progress = currentEpisodeProgress,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onTertiary,
                backgroundColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)
            )
        }
    }
}

@Composable
fun PodcastBottomBarStatelessContent(
    episode: Episode?,
    xOffset: Int,
    icon: Int,
    onTogglePlaybackState: () -> Unit,
    onClose: () -> Unit,
    onTap: (Offset) -> Unit
) {
    Box(
        modifier = Modifier
            .offset { IntOffset(xOffset, 0) }
            .background(MaterialTheme.colorScheme.background)
            .navigationBarsPadding()
            .height(64.dp)
            .fillMaxWidth()
            .pointerInput(Unit) {
                detectTapGestures(onTap = onTap)
            }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Card(
                modifier = Modifier.padding(
                    start = gridMultiple(1)
                )
            ) {
                val context = LocalContext.current
                // The disk cache key is the image address; a null episode gives the key
                // "image_null".
                val request = ImageRequest.Builder(context)
                    .data(episode?.image)
                    .headers(APP_IDENTIFIER_HEADER)
                    .crossfade(true)
                    .diskCacheKey("image_${episode?.image}")
                    .build()

                AsyncImage(
                    model = request,
                    contentDescription = stringResource(R.string.podcast_thumbnail),
                    modifier = Modifier.size(gridMultiple(6)),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(gridMultiple(1)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A null episode or null title falls back to emptyString(), so the line keeps its
                // height when no episode data is present.
                Text(
                    episode?.title?.formatFromHtml() ?: emptyString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
                )
                Text(
                    episode?.pubDate ?: emptyString(),
                    color = lightGray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // The drawable was chosen by the caller from the playing flag, pause while playing and
            // play otherwise, and a click here only reports the toggle.
            Icon(
                painter = painterResource(icon),
                contentDescription = stringResource(R.string.play),
                modifier = Modifier
                    .padding(
                        horizontal = gridMultiple(1)
                    )
                    .size(40.dp)
                    .clickable(onClick = onTogglePlaybackState),
                tint = MaterialTheme.colorScheme.onSurface
            )
            // Closing calls the same stop callback as a completed swipe, but without moving the
            // bar.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = gridMultiple(1))
                    .size(40.dp)
                    .clickable(onClick = onClose),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
