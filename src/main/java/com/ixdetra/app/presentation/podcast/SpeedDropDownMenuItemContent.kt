/*
 * Draws one row of a playback speed menu: a check icon that shows only for the selected index,
 * then the speed value followed by " x", both tinted with the theme's onSurface color.
 */
package com.ixdetra.app.presentation.podcast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.belririx.design.gridMultiple

@Composable
private fun RowScope.SpeedDropDownMenuItemContent(
        index: Int,
        item: Float,
        selectedIndex: MutableState<Int>
        ) {
    // The check mark is only visible on the currently selected speed.
    val checkAlpha = if (index == selectedIndex.value) 1f else 0f
    // Alpha 0 hides the check without removing it, so its two-grid-unit space stays and every
    // row's text starts at the same offset.
    val checkModifier = Modifier.size(gridMultiple(2)).alpha(checkAlpha)
    Icon(
            Icons.Default.Check,
            contentDescription = null,
            modifier = checkModifier,
            tint = MaterialTheme.colorScheme.onSurface)
    val textModifier = Modifier.padding(start = gridMultiple(1))
    // The Float is printed as is, so 1.5f shows as "1.5 x" and a whole speed such as 1f shows as
    // "1.0 x".
    Text(
            "${item} x",
            textModifier,
            color = MaterialTheme.colorScheme.onSurface)
}
