/*
 * Adapts PlaylistItem to the RowScope content slot that SwipeToDismiss expects. It passes the
 * shared reorder state and the bound episode straight through.
 */
package com.ixdetra.app.presentation.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belririx.data.model.Episode
import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class SwipeablePlaylistItem(private val state: ReorderableLazyListState, private val item: Episode) : @Composable
    (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // The RowScope receiver goes unused, so PlaylistItem gets only the list state and the
        // episode.
        PlaylistItem(state, episode = item)
    }
}
