/*
 * Handles a sorting method picked in the bottom sheet. It tells the view model about the choice
 * and, in a launched coroutine, hides the sheet and then scrolls the list to the top.
 */
package com.ixdetra.archive

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import com.ixdetra.archive.model.ArchiveSortingMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SortingMethodSelected(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ArchiveViewModel,
    private val sheetState: ModalBottomSheetState,
    private val listState: LazyListState,
) : (ArchiveSortingMethod) -> Unit {
    override fun invoke(sortingMethod: ArchiveSortingMethod) {
        // launch returns at once, so the view model hears of the new method before the hide and
        // scroll finish.
        coroutineScope.launch {
            hideSheet(sheetState = sheetState)
            // Runs only after hideSheet resumes, because both calls run in order in one coroutine.
            scrollToTop(listState = listState)
        }
        viewModel.onSortingTagClicked(sortingMethod)
    }
}
