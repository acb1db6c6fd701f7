/*
 * Draws a card filled with the given color that shows two labels on one row, startTitle at the
 * left edge and endTitle at the right. Both texts use textColor and a semibold bodyLarge style, so
 * they read as a matched pair.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.belririx.design.gridMultiple

@Composable
fun HorizontalCardLabel(
    modifier: Modifier = Modifier,
    textColor: Color,
    color: Color,
    startTitle: String,
    endTitle: String
) {
    // The caller's modifier sizes and places only the card itself; the inner row does not receive
    // it and always fills the card's width.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
        // SpaceBetween pushes the two texts to opposite edges and leaves any spare width between
        // them, and Top alignment keeps their first lines level when one text wraps and the other
        // does not.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = gridMultiple(2), vertical = gridMultiple(2.5)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = startTitle,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = textColor
            )
            Text(
                text = endTitle,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = textColor
            )
        }
    }
}
