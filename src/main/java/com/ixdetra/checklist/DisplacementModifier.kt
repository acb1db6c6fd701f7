/*
 * Builds a modifier that shifts a list row vertically by the drag state's element displacement,
 * but only while that row's index is the dragged item's index.
 */
package com.ixdetra.checklist

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

private fun displacementModifier(
    dragDropListState: DragDropListState,
    index: Int,
): Modifier {
    return Modifier.composed {
        // Only the dragged item is moved
        val offsetOrNull = dragDropListState.elementDisplacement
            .takeIf {
                index == dragDropListState.currentIndexOfDraggedItem
            }
        Modifier.graphicsLayer {
            // Rows that are not being dragged, or a null displacement, fall back to 0f and stay in
            // place.
            translationY = offsetOrNull ?: 0f
        }
    }
}
