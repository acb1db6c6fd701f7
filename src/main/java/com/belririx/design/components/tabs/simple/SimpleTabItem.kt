/*
 * Renders one tab label as centered, semibold text in a fixed-width, rounded, clickable box, and
 * reports taps through the callback.
 */
package com.belririx.design.components.tabs.simple

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belririx.design.gridMultiple

@Composable
internal fun SimpleTabItem(
    onClick: () -> Unit,
    tabWidth: Dp,
    text: String,
) {
    // Clip comes before clickable, so the press indication stays inside the rounded corners.
    // Padding follows width, so it comes out of tabWidth: a 100dp tab leaves 76dp for the text.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(gridMultiple(1)))
            .clickable(onClick = { onClick() })
            .width(tabWidth)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = MaterialTheme.typography.labelLarge.copy(
            fontWeight = FontWeight.SemiBold,
        ),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
