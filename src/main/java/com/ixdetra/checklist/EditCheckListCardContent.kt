/*
 * Shows the visible checklist items as a padded lazy list whose rows can be moved by dragging.
 * Pointer events go to LongPressDragHandler, which gets the shared drag state, overscroll job and
 * coroutine scope. Each row reads that same drag state to shift itself while it is dragged.
 * Tapping a row asks the view model to change that item's visibility.
 */
package com.ixdetra.checklist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import com.belririx.data.model.CheckListData
import com.belririx.design.components.DragElementGrid
import com.belririx.design.gridMultiple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@Composable
internal fun ColumnScope.EditCheckListCardContent(
    dragDropListState: DragDropListState,
    overscrollJob: MutableState<Job?>,
    scope: CoroutineScope,
    visibleCheckItems: State<List<CheckListData>>,
    viewModel: EditCheckListViewModel
) {
    // The list must use the drag state's own LazyListState, so the drag handling and the rendered
    // list share one scroll position and one set of visible items.
    val state: LazyListState = dragDropListState.lazyListState
    // With Unit as key1, the pointer-input block starts once and is not restarted when this
    // content recomposes.
    LazyColumn(
        modifier = Modifier
            .pointerInput(
                key1 = Unit,
                block = LongPressDragHandler(dragDropListState, overscrollJob, scope)
            )
            .padding(
                start = gridMultiple(factor = 2),
                top = gridMultiple(factor = 2),
                end = gridMultiple(factor = 2)
            ),
        state = state
    ) {
        // Reading the State value here makes the item list rebuild whenever the visible items
        // change.
        val listToSort: List<CheckListData> = visibleCheckItems.value

        // With a null key, rows are keyed by position; ItemKeyFunction with { null } gives every
        // row a null content type.
        items(listToSort.size, null, ItemKeyFunction({ null }, listToSort)) { index: Int ->
            val checkItem: CheckListData = listToSort[index]
            DragElementGrid(
                modifier = Modifier.composed {
                    // Moves the dragged element along with the pointer
                    val offsetOrNull = dragDropListState.elementDisplacement.takeIf {
                        // Only the row whose index matches the dragged index gets the
                        // displacement. For example, while row 2 is dragged by 40f, row 2 shifts
                        // by 40 pixels and all other rows get 0.
                        index == dragDropListState.currentIndexOfDraggedItem
                    }
                    // Translating in the graphics layer moves the row on screen without changing
                    // the list's layout.
                    Modifier.graphicsLayer { translationY = offsetOrNull ?: 0f }
                },
                title = checkItem.title,
                isVisible = checkItem.isVisible,
                onItemClicked = {
                    viewModel.changeItemVisibilityState(checkItem.id, checkItem.isVisible)
                }
            )
        }
    }
}
