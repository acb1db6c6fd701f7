/*
 * Lays out caller-supplied list content in a full-width row, followed on the right by either a
 * scroll indicator fed by the given ScrollableState or a caller-supplied right component. When a
 * right component is supplied, the scroll indicator is never drawn, even if showScrollBar is true.
 */
package com.belririx.design.components

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belririx.design.gridMultiple

@Composable
fun ListWithRightComponent(
    rootModifier: Modifier = Modifier.fillMaxSize(),
    modifier: Modifier = Modifier,
    showScrollBar: Boolean = false,
    scrollableState: ScrollableState,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    rightListComponent: @Composable (() -> Unit)? = null,
    listContent: @Composable () -> Unit,
) {
    Column(
        modifier = rootModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is applied here, to the row, while rootModifier sizes the outer
        // column.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = verticalAlignment,
        ) {
            // Weights are relative among weighted children: with the scroll bar, 0.9 against 0.1
            // gives the list 90% of the width; without it, the list takes all width left after the
            // right component.
            Column(
                modifier = Modifier
                    .weight(0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                listContent()
            }

            // there is no right list component
            if (showScrollBar && rightListComponent == null) {
                // The start padding sits inside the scroll bar's own 10% share, so it does not
                // narrow the list.
                Scroll(
                    scrollableState,
                    Modifier
                        .weight(0.1f)
                        .padding(start = gridMultiple(4.0)),
                )
            }

            // will display that if not null
            rightListComponent?.invoke()
        }
    }
}
