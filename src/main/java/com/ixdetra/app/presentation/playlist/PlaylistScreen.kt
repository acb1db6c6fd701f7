/*
 * Builds the playlist screen of the media player: a toolbar, the episode now playing, a
 * drag-to-reorder list of upcoming episodes and a row of playback buttons. PlaylistScreen collects
 * the current and next episodes from PlayerViewModel as Compose state. It passes them, with the
 * view model's methods as callbacks, into PlaylistScreenContent, which holds no state of its own
 * and so can be previewed with fixed data. The episode list is read-only here: reorder, delete and
 * select only call back, so the screen changes once the view model emits a new nextEpisodes list.
 * The two previews feed sample episodes that exercise both subtitle forms.
 */
package com.ixdetra.app.presentation.playlist

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.ixdetra.app.R
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.core.utils.formatFromHtml
import com.belririx.data.model.Episode
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.components.IxdeTraToolbar

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

@Composable
fun PlaylistScreen(viewModel: PlayerViewModel) {
    // collectAsState subscribes to each flow for as long as this composable is in the composition,
    // and every emission recomposes the content with the new value.
    val nowPlaying by viewModel.currentPlayingEpisode.collectAsState()
    val upcomingEpisodes by viewModel.nextEpisodes.collectAsState()
    // Method references keep PlaylistScreenContent independent of the view model. isPlaying is a
    // plain call made while composing, not a collected flow like the two values above, so it is
    // read again only when this function recomposes.
    PlaylistScreenContent(
        nowPlayingEpisode = nowPlaying,
        upcomingEpisodes = upcomingEpisodes,
        onBackButtonClicked = viewModel::onBackClicked,
        onEpisodeReorder = viewModel::onEpisodeReorder,
        onEpisodeDelete = viewModel::onEpisodeDelete,
        onEpisodeSelected = viewModel::onEpisodeSelected,
        isPlaying = viewModel.getPodcastIsPlaying(),
        onRewind = viewModel::rewind,
        onForward = viewModel::fastForward,
        onPlayPrevious = viewModel::playPreviousEpisode,
        onPlayNext = viewModel::playNextEpisode,
        onTogglePlayback = viewModel::togglePlaybackState,
    )
}

@Composable
fun PlaylistScreenContent(
    nowPlayingEpisode: Episode?,
    upcomingEpisodes: List<Episode>,
    onBackButtonClicked: () -> Unit,
    onEpisodeReorder: (from: Int, to: Int) -> Unit,
    onEpisodeDelete: (podcastId: String) -> Unit,
    onEpisodeSelected: (episodeGuid: String) -> Unit,
    isPlaying: Boolean,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    onPlayPrevious: () -> Unit,
    onPlayNext: () -> Unit,
    onTogglePlayback: () -> Unit,
) {
    // The Scaffold's innerPadding is applied to the Box so the content starts below the toolbar
    // rather than under it.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(
                    id = R.string.playlist,
                ),
                onBackButtonClicked = onBackButtonClicked,
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        ) {
            // The vertical order matters: headers and the now-playing row take their natural
            // height, and the weighted Playlist fills whatever is left above the divider and
            // player.
            Column {
                Header(text = stringResource(R.string.now_playing))

                // With no current episode the "now playing" header is still shown, just with
                // nothing beneath it.
                if (nowPlayingEpisode != null) {
                    NowPlayingItem(nowPlayingEpisode)
                }

                Header(text = stringResource(R.string.next_from_playlist))

                // weight(1f) gives the list all remaining height, so the BottomPlayer stays pinned
                // at the bottom and only the list scrolls.
                Playlist(
                    modifier = Modifier.weight(1f),
                    episodes = upcomingEpisodes,
                    onEpisodeReorder = onEpisodeReorder,
                    onEpisodeDelete = onEpisodeDelete,
                    onEpisodeSelected = onEpisodeSelected,
                )

                Divider()

                BottomPlayer(
                    isPlaying = isPlaying,
                    onRewind = onRewind,
                    onForward = onForward,
                    onPlayPrevious = onPlayPrevious,
                    onPlayNext = onPlayNext,
                    onTogglePlayback = onTogglePlayback,
                )
            }
        }
    }
}

@Composable
private fun NowPlayingItem(episode: Episode) {
    Row(
        modifier = Modifier.padding(gridMultiple(2)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The request sends the app identifier header and caches artwork on disk under a key built
        // from the image address, so the same artwork is reused wherever that address recurs.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(episode.image)
                .headers(APP_IDENTIFIER_HEADER)
                .crossfade(true)
                .diskCacheKey("image_${episode.image}")
                .build(),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
        )
        Column(
            modifier = Modifier.padding(start = gridMultiple(2)),
            verticalArrangement = Arrangement.spacedBy(gridMultiple(0.5)),
        ) {
            // Titles may carry HTML, so they are formatted first and then cut to one line with an
            // ellipsis.
            Text(
                text = episode.title.formatFromHtml(),
                color = MaterialTheme.colorScheme.onTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )

            // The season and episode subtitle is used only when neither number is -1. For example,
            // season 4 and episode 9 pass "4" and "9" to the string resource, while a -1 in either
            // falls back to the publish date.
            Text(
                text = if (episode.episodeNumber != -1 && episode.seasonNumber != -1) {
                    stringResource(
                        R.string.now_playing_episode_subtitle,
                        episode.seasonNumber.toString(),
                        episode.episodeNumber.toString(),
                    )
                } else {
                    episode.pubDate
                },
                color = lightGray,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

@Composable
private fun Playlist(
    modifier: Modifier,
    episodes: List<Episode>,
    onEpisodeReorder: (from: Int, to: Int) -> Unit,
    onEpisodeDelete: (episode: String) -> Unit,
    onEpisodeSelected: (episode: String) -> Unit,
) {
    // Indices come from the LazyColumn, which holds only episode rows with no headers, so they
    // line up with positions in episodes. Dragging the third row onto the first calls
    // onEpisodeReorder(2, 0).
    val state = rememberReorderableLazyListState(
        onMove = { source, target ->
            onEpisodeReorder(source.index, target.index)
        },
    )
    // Keyed on episodes, so the collector restarts whenever a new list arrives. When the first
    // visible index is 0, scrollToItem(0) clears any leftover scroll offset. This keeps a row that
    // was just moved into the top slot from sitting partly above the viewport.
    LaunchedEffect(key1 = episodes) {
        snapshotFlow { state.listState.firstVisibleItemIndex }
            .collect { index ->
                if (index == 0) {
                    state.listState.scrollToItem(0)
                }
            }
    }
    // reorderable applies the drag offsets, and detectReorderAfterLongPress starts a drag from a
    // long press anywhere on the list, not only on a handle.
    LazyColumn(
        modifier = modifier
            .reorderable(state)
            .detectReorderAfterLongPress(state),
        state = state.listState,
    ) {
        // Keys must be unique within the list, since LazyColumn rejects a duplicate key. The guid
        // is also what ReorderableItem uses to find the dragged row. Each row is swiped away to
        // delete its episode and tapped to jump to it.
        items(
            count = episodes.size,
            key = ItemKeyAt(EpisodeGuidKey, episodes),
        ) { i ->
            EpisodeItemContent(episodes, onEpisodeDelete, onEpisodeSelected, state).invoke(this, i)
        }
    }
}

@Composable
internal fun PlaylistItem(
    state: ReorderableLazyListState,
    episode: Episode,
) {
    // The elevation animates from 0 to 16 dp while a row is being dragged and back to 0 when it is
    // dropped.
    ReorderableItem(state, key = episode.guid) { isDragging ->
        val elevation = animateDpAsState(
            targetValue = if (isDragging) 16.dp else 0.dp,
            label = "",
        )
        // The background is drawn before the shadow so the lifted row stays opaque over the rows
        // it passes during a drag.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .shadow(elevation.value)
                .padding(horizontal = gridMultiple(2), vertical = gridMultiple(1)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all width not taken by the menu icon, so long titles
            // ellipsize instead of pushing the icon off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(gridMultiple(0.5)),
            ) {
                Text(
                    text = episode.title.formatFromHtml(),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                )

                // Same subtitle rule as NowPlayingItem: season/episode text when both numbers
                // differ from -1, otherwise pubDate.
                Text(
                    text = if (episode.episodeNumber != -1 && episode.seasonNumber != -1) {
                        stringResource(
                            R.string.now_playing_episode_subtitle,
                            episode.seasonNumber.toString(),
                            episode.episodeNumber.toString(),
                        )
                    } else {
                        episode.pubDate
                    },
                    color = lightGray,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }

            // The menu icon only marks the row as draggable. It has no click or drag modifier of
            // its own; the long press is detected on the whole list.
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

@Composable
private fun Header(
    text: String,
) {
    // Section headings use the same horizontal padding as the rows below them so their text lines
    // up.
    Text(
        text = text,
        modifier = Modifier.padding(gridMultiple(2)),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
    )
}

@Composable
private fun BottomPlayer(
    isPlaying: Boolean,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    onPlayPrevious: () -> Unit,
    onPlayNext: () -> Unit,
    onTogglePlayback: () -> Unit,
) {
    // SpaceAround spreads the five buttons evenly with half gaps at the edges. The order is
    // rewind, previous, play/pause, next, forward.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = gridMultiple(1.5)),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping before clickable keeps the ripple circular. Padding after clickable enlarges
        // the tap area beyond the 24 dp glyph.
        Icon(
            painter = painterResource(id = R.drawable.ic_round_replay_15),
            contentDescription = stringResource(R.string.replay_15_seconds),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onRewind)
                .padding(gridMultiple(1.5))
                .size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )

        // Previous and next use a larger 32 dp glyph with the same clip, click and padding order
        // as the seek buttons.
        Icon(
            painter = painterResource(id = R.drawable.ic_skip_previous),
            contentDescription = stringResource(R.string.skip_previous),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onPlayPrevious)
                .padding(gridMultiple(1.5))
                .size(32.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )

        // The glyph follows isPlaying: pause while playing, play arrow otherwise. Because size
        // comes before padding here, the whole button is 64 dp with the glyph inset, whereas on
        // the other buttons the padding adds to the glyph size.
        Icon(
            painter = painterResource(
                id = if (isPlaying) {
                    R.drawable.ic_round_pause
                } else {
                    R.drawable.ic_round_play_arrow
                },
            ),
            contentDescription = stringResource(R.string.play),
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onTertiary)
                .clickable(onClick = onTogglePlayback)
                .size(64.dp)
                .padding(gridMultiple(1.5)),
            tint = MaterialTheme.colorScheme.onPrimary,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_skip_next),
            contentDescription = stringResource(R.string.skip_next),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onPlayNext)
                .padding(gridMultiple(1.5))
                .size(32.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )

        // Mirrors the rewind button on the opposite side, calling onForward.
        Icon(
            painter = painterResource(id = R.drawable.ic_round_forward_30),
            contentDescription = stringResource(R.string.forward_30_seconds),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onForward)
                .padding(12.dp)
                .size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Preview
@Composable
fun PlaylistScreenContentPreview() {
    // Season 4 and episode 9 are both set, so the now-playing subtitle takes the season/episode
    // branch and the empty pubDate is never shown.
    val episode = Episode(
        guid = "guid",
        title = "Episode Title",
        description = "description",
        pubDate = "",
        image = null,
        audio = null,
        duration = "2:30",
        seasonNumber = 4,
        episodeNumber = 9,
        author = "author",
        shareLink = "link",
    )

    // Sixteen episodes (0..15) get distinct guids "guid0" to "guid15", as the list keys require.
    // Their seasonNumber runs from 0 to 15, so every row shows a season/episode subtitle.
    val episodes = (0..15).map {
        Episode(
            guid = "guid$it",
            title = "Episode Title",
            description = "description",
            pubDate = "",
            image = null,
            audio = null,
            duration = "2:30",
            seasonNumber = it,
            episodeNumber = 9,
            author = "author",
            shareLink = "link",
        )
    }

    PlaylistScreenContent(
        nowPlayingEpisode = episode,
        upcomingEpisodes = episodes,
        onBackButtonClicked = {},
        onEpisodeReorder = { _, _ -> },
        onEpisodeDelete = {},
        onEpisodeSelected = {},
        isPlaying = true,
        onRewind = {},
        onForward = {},
        onPlayPrevious = {},
        onPlayNext = {},
        onTogglePlayback = {},
    )
}

@Preview
@Composable
fun PlaylistScreenArticleContentPreview() {
    // Both numbers are -1, so this preview exercises the pubDate fallback and shows "May, 25th" as
    // the subtitle.
    val episode = Episode(
        guid = "guid",
        title = "Episode Title",
        description = "description",
        pubDate = "May, 25th",
        image = null,
        audio = null,
        duration = "2:30",
        seasonNumber = -1,
        episodeNumber = -1,
        author = "author",
        shareLink = "link",
    )

    // The same sixteen distinct guids as the first preview, but every row falls back to the
    // publish date.
    val episodes = (0..15).map {
        Episode(
            guid = "guid$it",
            title = "Episode Title",
            description = "description",
            pubDate = "May, 25th",
            image = null,
            audio = null,
            duration = "2:30",
            seasonNumber = -1,
            episodeNumber = -1,
            author = "author",
            shareLink = "link",
        )
    }

    PlaylistScreenContent(
        nowPlayingEpisode = episode,
        upcomingEpisodes = episodes,
        onBackButtonClicked = {},
        onEpisodeReorder = { _, _ -> },
        onEpisodeDelete = {},
        onEpisodeSelected = {},
        isPlaying = true,
        onRewind = {},
        onForward = {},
        onPlayPrevious = {},
        onPlayNext = {},
        onTogglePlayback = {},
    )
}
