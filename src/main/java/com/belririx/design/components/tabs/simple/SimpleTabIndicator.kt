/*
 * Draws a pill of the given color. It fills the parent's height, takes the given width and is
 * shifted sideways by the given offset.
 */
package com.belririx.design.components.tabs.simple

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun SimpleTabIndicator(
    indicatorWidth: Dp,
    indicatorOffset: Dp,
    indicatorColor: Color,
) {
    // Padding sits between clip and background, so the fill is inset 4dp on every side: a 60dp
    // width shows 52dp of color. Offset moves where the box is drawn without changing its measured
    // size.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(indicatorWidth)
            .offset(x = indicatorOffset)
            .clip(
                CircleShape,
            )
            .padding(4.dp)
            .background(indicatorColor),
    )
}
