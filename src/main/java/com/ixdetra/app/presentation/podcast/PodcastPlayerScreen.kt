/*
 * Renders a full-screen podcast player in Jetpack Compose and wires its controls to a
 * PlayerViewModel. PodcastPlayerScreen collects the current episode and player state from the view
 * model, formats the playback position, and turns each user action into a view model call.
 * PodcastPlayerBody adds a vertical swipe that leaves full-screen mode.
 * PodcastPlayerStatelessContent draws the artwork, date, title, seek slider, transport buttons,
 * speed menu, share and playlist actions. Data flows down as parameters and events flow up as
 * lambdas; the only local state is the slider's drag value and the speed menu's open flag and
 * selected index.
 */
package com.ixdetra.app.presentation.podcast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixdetra.app.R
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.podcasts.mediaplayer.utils.PlaybackSpeed
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.core.utils.MediaUtils
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.formatFromHtml
import com.belririx.core.utils.shareLink
import com.belririx.data.model.Episode
import com.belririx.design.components.EmphasisText
import com.belririx.design.gridMultiple

/**
 * Binds the view model to the stateless body: each collected flow update recomposes this function,
 * and every callback is a thin lambda that forwards to one view model method.
 */
@Composable
fun PodcastPlayerScreen(viewModel: PlayerViewModel) {
    val context = LocalContext.current
    // Null until the view model emits an episode; every field read below goes through a safe call
    // and falls back to an empty string.
    val episode by viewModel.currentPlayingEpisode.collectAsState()
    val playerState by viewModel.playerState.collectAsState()

    // Evaluated during composition, so the icon reflects the playing flag as it stands whenever a
    // collected flow triggers recomposition.
    val iconResId = if (viewModel.getPodcastIsPlaying()) {
        R.drawable.ic_round_pause
    } else {
        R.drawable.ic_round_play_arrow
    }

    PodcastPlayerBody(
        episode = episode,
        iconResId = iconResId,
        currentEpisodeProgress = playerState.currentEpisodeProgress,
        currentPlaybackPosition = MediaUtils.formatPlayerPlaybackTime(playerState.currentPlaybackPosition),
        currentEpisodeDuration = viewModel.currentEpisodeFormattedDuration,
        onTogglePlaybackClicked = { viewModel.togglePlaybackState() },
        onForwardClicked = { viewModel.fastForward() },
        onRewindClicked = { viewModel.rewind() },
        onPlayPrevious = { viewModel.playPreviousEpisode() },
        onPlayNext = { viewModel.playNextEpisode() },
        onShareEpisodeClicked = {
            val link = episode?.shareLink ?: emptyString()
            shareLink(context, link, episode?.title, episode?.image)
        },
        onShowPlaylistClicked = { viewModel.showPlaylist() },
        playbackSpeed = viewModel.currentPlaybackSpeed,
        onPlayerSpeedSelected = { viewModel.setPlayerSpeed(it) },
        onFullScreenStateChange = { viewModel.changePlayerFullScreenState(it) },
        onPlayerPositionChanged = { viewModel.seekToFraction(it) }
    )
}

/**
 * Adds swipe-to-dismiss around the content and maps its callbacks onto the content's parameter
 * names; it holds no other state of its own.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PodcastPlayerBody(
    episode: Episode?,
    iconResId: Int,
    currentEpisodeProgress: Float,
    currentPlaybackPosition: String,
    currentEpisodeDuration: String,
    onTogglePlaybackClicked: () -> Unit,
    onForwardClicked: () -> Unit,
    onRewindClicked: () -> Unit,
    onPlayPrevious: () -> Unit,
    onPlayNext: () -> Unit,
    onShareEpisodeClicked: () -> Unit,
    onShowPlaylistClicked: () -> Unit,
    playbackSpeed: Float,
    onPlayerSpeedSelected: (Float) -> Unit,
    onFullScreenStateChange: (Boolean) -> Unit,
    onPlayerPositionChanged: (Float) -> Unit
) {
    // Anchor value 0 is the resting position and 1 is the position after a full downward swipe.
    val swipeableState = rememberSwipeableState(initialValue = 0)
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val localDensity = LocalDensity.current
    // Converts the screen height to pixels because swipe anchors are offsets in pixels, for
    // example 800 dp at density 2.75 gives 2200 px.
    val screenHeightPx = screenHeightDp * localDensity.density
    // The top anchor sits at offset 0 and the bottom anchor at one full screen height, so a
    // downward drag moves the state from 0 towards 1.
    val anchors = mapOf(0f to 0, screenHeightPx to 1)

    // Swiped down to the bottom anchor: leave full-screen mode
    if (swipeableState.currentValue >= 1) {
        // The constant key starts the effect once each time this branch enters composition, so the
        // callback is not repeated on every recomposition while the state stays at 1.
        LaunchedEffect("key") {
            onFullScreenStateChange(false)
        }
    }

    // The swipe modifier changes only the state; no offset is applied to the content, so the
    // layout stays in place while the gesture runs.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        PodcastPlayerStatelessContent(
            episode = episode,
            playPauseIcon = iconResId,
            playbackProgress = currentEpisodeProgress,
            currentTime = currentPlaybackPosition,
            totalTime = currentEpisodeDuration,
            playbackSpeed = playbackSpeed,
            onSpeedSelected = onPlayerSpeedSelected,
            onShareEpisodeClick = onShareEpisodeClicked,
            onShowPlaylistClick = onShowPlaylistClicked,
            onRewind = onRewindClicked,
            onForward = onForwardClicked,
            onPlayPrevious = onPlayPrevious,
            onPlayNext = onPlayNext,
            onTogglePlayback = onTogglePlaybackClicked,
            onSliderChangeFinished = { onPlayerPositionChanged(it) },
            onClose = { onFullScreenStateChange(false) }
        )
    }
}

/**
 * Draws all player content from plain values and lambdas, keeping only slider interaction and
 * speed menu state locally.
 */
@Composable
fun PodcastPlayerStatelessContent(
    episode: Episode?,
    playPauseIcon: Int,
    playbackProgress: Float,
    currentTime: String,
    totalTime: String,
    playbackSpeed: Float,
    onSpeedSelected: (Float) -> Unit,
    onShareEpisodeClick: () -> Unit,
    onShowPlaylistClick: () -> Unit,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    onPlayPrevious: () -> Unit,
    onPlayNext: () -> Unit,
    onTogglePlayback: () -> Unit,
    onSliderChangeFinished: (Float) -> Unit,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(gridMultiple(2))
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // Clipping before clickable keeps the ripple circular, and padding after clickable
        // enlarges the touch area around the arrow.
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowDown,
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onClose)
                .padding(gridMultiple(2)),
            tint = MaterialTheme.colorScheme.onSurface
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = gridMultiple(5)),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            val context = LocalContext.current
            // Artwork is loaded by Coil with the app identifier headers and a crossfade; a null
            // image URL leaves only the white rounded background visible.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(episode?.image)
                    .headers(APP_IDENTIFIER_HEADER)
                    .crossfade(true)
                    .diskCacheKey("image_${episode?.image}")
                    .build(),
                contentDescription = stringResource(id = R.string.podcast_thumbnail),
                modifier = Modifier
                    .size(gridMultiple(28))
                    .shadow(
                        elevation = gridMultiple(1),
                        shape = RoundedCornerShape(gridMultiple(2)),
                        clip = true
                    )
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(gridMultiple(2))
                    )
                    .clip(RoundedCornerShape(gridMultiple(2)))
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = gridMultiple(1))
        ) {
            Text(
                text = episode?.pubDate ?: emptyString(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = episode?.title?.formatFromHtml() ?: emptyString(),
                modifier = Modifier.padding(top = gridMultiple(1)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }


        Column(modifier = Modifier.fillMaxWidth()) {
            // Holds the thumb position chosen by the user; it is only shown while a press or drag
            // is active.
            var localSliderValue by remember { mutableStateOf(0f) }
            // The same interaction source is handed to the Slider so that its press and drag
            // states can be observed here.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            val isDragged by interactionSource.collectIsDraggedAsState()
            val isUserInteracting = isPressed || isDragged
            // While the user touches the slider it follows the local value, otherwise the playback progress
            val sliderValue by derivedStateOf {
                if (isUserInteracting) localSliderValue else playbackProgress
            }


            // Slider uses its default 0 to 1 range, so playback progress and the value sent on
            // release are both fractions of the episode.
            Slider(
                value = sliderValue,
                onValueChange = { newValue ->
                    localSliderValue = newValue
                },
                modifier = Modifier
                    .fillMaxWidth(),
                onValueChangeFinished = {
                    onSliderChangeFinished(localSliderValue)
                },
                interactionSource = interactionSource,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.onTertiary,
                    activeTrackColor = MaterialTheme.colorScheme.onTertiary,
                    inactiveTrackColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.24f)
                )
            )

            Row(
                modifier = Modifier.fillMaxWidth(),

                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Current position on the left and total duration on the right, pushed apart by
                // SpaceBetween.
                EmphasisText(currentTime)
                EmphasisText(totalTime)
            }
        }

        // Five transport buttons spaced evenly: rewind, previous, play or pause, next and forward.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = gridMultiple(5)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // The side buttons use 24 dp icons and the previous and next buttons 32 dp, each with
            // the same padding as touch area inside a circular clip.
            Icon(
                painter = painterResource(id = R.drawable.ic_round_replay_15),
                contentDescription = stringResource(id = R.string.replay_15_seconds),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onRewind)
                    .padding(gridMultiple(1.5))
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_skip_previous),
                contentDescription = stringResource(id = R.string.skip_previous),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onPlayPrevious)
                    .padding(gridMultiple(1.5))
                    .size(32.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )

            // Background before clickable fills the whole 64 dp circle, and padding after size
            // leaves a 48 dp icon inside it; the icon resource is chosen by the caller.
            Icon(
                painter = painterResource(id = playPauseIcon),
                contentDescription = stringResource(id = R.string.play),
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onTertiary)
                    .clickable(onClick = onTogglePlayback)
                    .size(64.dp)
                    .padding(8.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_skip_next),
                contentDescription = stringResource(id = R.string.skip_next),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onPlayNext)
                    .padding(gridMultiple(1.5))
                    .size(32.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_round_forward_30),
                contentDescription = stringResource(id = R.string.forward_30_seconds),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onForward)
                    .padding(gridMultiple(1.5))
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        Row(
            modifier = Modifier
                .padding(
                    start = gridMultiple(2),
                    top = gridMultiple(3),
                    end = gridMultiple(2)
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The speed menu receives the current speed only as its starting selection; choices go
            // back through onSpeedSelected.
            SpeedDropDownMenu(playbackSpeed, onSpeedSelected)

            // The weighted spacer takes all free width, so the share and playlist icons sit
            // together at the end of the row.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onShareEpisodeClick)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onTertiary)
            )

            // Playlist icon comes from the design module's resources, and its start padding
            // separates it from the share icon.
            Image(
                painter = painterResource(id = com.belririx.design.R.drawable.ic_playlist),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onShowPlaylistClick)
                    .padding(start = gridMultiple(3))
                    .size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onTertiary)
            )
        }
    }
}

/**
 * Shows the selected playback speed as text and opens a dropdown of all PlaybackSpeed values when
 * tapped.
 */
@Composable
private fun SpeedDropDownMenu(
    playbackSpeed: Float,
    onSpeedSelected: (Float) -> Unit
) {
    // The list order defines the indices stored in playerSpeed, so both must come from the same
    // PlaybackSpeed values.
    val speedList = PlaybackSpeed.values
    var expanded by remember { mutableStateOf(false) }
    // The initial index is looked up once from the speed passed in; after that, only clicks on
    // menu items change it, not later parameter values.
    var playerSpeed by remember { mutableStateOf(PlaybackSpeed.values.indexOf(playbackSpeed)) }
    Box {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            // Each item reports its speed, stores its index as selected, and flips expanded, which
            // closes the menu because it is only clickable while open.
            speedList.forEachIndexed { index, speed ->
                DropdownMenuItem(
                    onClick = {
                        onSpeedSelected(speed)
                        playerSpeed = index
                        expanded = !expanded
                    }
                ) {
                    // The selected speed is highlighted by comparing list indices, for example
                    // index 2 is tinted when playerSpeed is 2.
                    Text(
                        text = "$speed x",
                        color = if (index == playerSpeed) {
                            MaterialTheme.colorScheme.onTertiary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                }
            }
        }

        // The anchor label reads the speed at the stored index, so it updates right after a menu
        // click without waiting for the caller.
        Text(
            text = "${speedList[playerSpeed]} x",
            modifier = Modifier.clickable { expanded = true },
            color = MaterialTheme.colorScheme.onTertiary,
            fontSize = 20.sp
        )
    }
}
