/*
 * Draws a single-choice segmented control as a row of outlined buttons sharing the width equally.
 * The selected index lives in remembered state seeded once from defaultSelectedItemIndex, so later
 * changes to that argument are ignored while the composable stays in the composition. A click
 * stores the new index first and then reports it through onItemSelection. The two private helpers
 * give each segment its corner shape and its horizontal shift.
 */
package com.belririx.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@Composable
fun SegmentedView(
    modifier: Modifier = Modifier,
    items: List<String>,
    defaultSelectedItemIndex: Int = 0,
    onItemSelection: (selectedItemIndex: Int) -> Unit,
    cornerRadius: Int = 10,
) {
    val selectedIndex = remember { mutableStateOf(defaultSelectedItemIndex) }
    // Each segment gets an equal weight, so three items get about 0.333 each; with an empty list
    // the loop below draws nothing, so the infinite quotient is never used.
    val fraction = 1f / items.size.toFloat()

    Row(modifier = modifier) {
        items.forEachIndexed { index, item ->
            OutlinedButton(
                modifier = Modifier
                    .weight(fraction)
                    .zIndex(
                        if (selectedIndex.value == index) {
                            // The selected segment is drawn above its neighbours so its
                            // overlapping edges stay visible.
                            1f
                        } else {
                            0f
                        }
                    )
                    .segmentedOffset(index),
                onClick = {
                    selectedIndex.value = index
                    onItemSelection(selectedIndex.value)
                },
                shape = segmentedShape(index, items.size, cornerRadius),
                colors = if (selectedIndex.value == index) {
                    // The surfaceTint fill marks the selected segment, while the others keep the
                    // surface colour that the 3 dp border also uses.
                    ButtonDefaults.outlinedButtonColors(containerColor = MaterialTheme.colorScheme.surfaceTint)
                } else {
                    ButtonDefaults.outlinedButtonColors(containerColor = MaterialTheme.colorScheme.surface)
                },
                border = BorderStroke(3.dp, MaterialTheme.colorScheme.surface)
            ) {
                Text(
                    text = item,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }
}

// Rounds only the outer corners of the first and last segments (corner sizes in percent).
private fun segmentedShape(
    index: Int,
    size: Int,
    cornerRadius: Int
): RoundedCornerShape {
    // Percent corners scale with the segment's smaller side, so the default 10 rounds 10 percent
    // of it.
    return if (index == 0) {
        RoundedCornerShape(topStartPercent = cornerRadius, bottomStartPercent = cornerRadius, topEndPercent = 0, bottomEndPercent = 0)
    } else if (index == size - 1) {
        RoundedCornerShape(topEndPercent = cornerRadius, bottomEndPercent = cornerRadius, topStartPercent = 0, bottomStartPercent = 0)
    } else {
        RoundedCornerShape(topStartPercent = 0, topEndPercent = 0, bottomStartPercent = 0, bottomEndPercent = 0)
    }
}

// Shifts each segment left by its index so neighbouring borders overlap.
private fun Modifier.segmentedOffset(index: Int): Modifier {
    return if (index == 0) {
        this.offset(x = 0.dp, y = 0.dp)
    } else {
        // The shift grows by 1 dp per index, so the third segment (index 2) moves 2 dp left.
        this.offset(x = (index * -1).dp, y = 0.dp)
    }
}

@Preview(showBackground = true)
@Composable
fun SegmentViewPreview() {
    // Shows three segments with the first one selected; the selection callback does nothing here.
    SegmentedView(
        items = listOf("All", "Articles", "Audio"),
        onItemSelection = { selectedIndex ->
        }
    )
}
