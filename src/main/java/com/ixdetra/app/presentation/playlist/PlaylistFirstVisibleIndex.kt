/*
 * Each call reads the current first visible item index from the reorderable list's underlying
 * LazyListState.
 */
package com.ixdetra.app.presentation.playlist

import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class PlaylistFirstVisibleIndex(private val state: ReorderableLazyListState) : () -> Int {

    override fun invoke(): Int = state.listState.firstVisibleItemIndex
}
