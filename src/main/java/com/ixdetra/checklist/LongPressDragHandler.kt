/*
 * Turns long-press drag gestures into calls on a drag-drop list state. Start, end and cancel are
 * forwarded directly. On each drag step, the handler consumes the pointer change, moves the
 * dragged item, and then asks the state for an overscroll amount. A nonzero amount launches a
 * scroll in the given scope. That job is stored in the shared holder, so later steps can skip
 * starting a new scroll while it is still active.
 */
package com.ixdetra.checklist

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LongPressDragHandler(
    private val dragDropListState: DragDropListState,
    private val overscrollJob: MutableState<Job?>,
    private val coroutineScope: CoroutineScope
): suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectDragGesturesAfterLongPress(
            onDragStart = { offset -> dragDropListState.onDragStart(offset) },
            onDragEnd = { dragDropListState.onDragInterrupted() },
            onDragCancel = { dragDropListState.onDragInterrupted() },
            onDrag = { change, offset ->
                change.consume()
                dragDropListState.onDrag(offset)
                // Let a running overscroll finish before starting another one
                if (overscrollJob.value?.isActive == true) {
                    // By this point the item has already moved for this step. Only the overscroll
                    // check is skipped.
                    return@detectDragGesturesAfterLongPress
                }
                dragDropListState
                    .checkForOverScroll()
                    .takeIf { it != 0f }
                    ?.let {
                        overscrollJob.value = coroutineScope.launch {
                            dragDropListState.lazyListState.scrollBy(it)
                        }
                    } ?: run { overscrollJob.value?.cancel() }
            }
        )
    }
}
