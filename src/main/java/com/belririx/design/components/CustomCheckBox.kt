/*
 * Draws a small square checkbox whose look depends only on the checked flag the caller passes in.
 * It keeps no state of its own, so onCheckedChange must update that flag for the box to change.
 */
package com.belririx.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belririx.design.R

@Composable
fun CustomCheckBox(
    checked: Boolean, onCheckedChange: () -> Unit,
    size: Dp = dimensionResource(id = R.dimen.icon_size),
    borderColor: Color = MaterialTheme.colorScheme.onSurface,
    checkedColor: Color = MaterialTheme.colorScheme.primaryContainer,
) {
    // An unchecked box shows only its border over a transparent fill.
    val containerColor = when {
        checked -> checkedColor
        else -> Color.Transparent
    }
    // Clickable comes last in the chain, so the whole sized box takes taps. The callback gets no
    // argument, so toggling is left to the caller.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .size(size)
            .background(Color.Transparent)
            .clip(RoundedCornerShape(2.dp))
            .border(1.dp, borderColor)
            .background(containerColor)
            .clickable { onCheckedChange() },
        contentAlignment = Alignment.Center,
    ) {
        // The check icon is always tinted black, whatever checkedColor is.
        if (checked) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = Color.Black
            )
        }
    }
}
