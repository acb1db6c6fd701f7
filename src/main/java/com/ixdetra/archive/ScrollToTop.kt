/*
 * Animates the list back to its first item, suspending until the scroll call returns.
 */
package com.ixdetra.archive

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(listState: LazyListState) = listState.animateScrollToItem(index = 0)
