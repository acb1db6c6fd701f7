/*
 * Collects Int values from a flow and jumps the reorderable list to its first item when the value
 * is low.
 */
package com.ixdetra.app.presentation.playlist

import kotlinx.coroutines.flow.FlowCollector
import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class PlaylistScrollToTopCollector(private val state: ReorderableLazyListState) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // A value of 1 or less, such as 0 or 1, scrolls to index 0. A value of 2 or more leaves
        // the position untouched.
        when {
            value > 1 -> { /* no-op */ }
            else -> state.listState.scrollToItem(0)
        }
    }
}
