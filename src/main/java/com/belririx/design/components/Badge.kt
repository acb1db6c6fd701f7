/*
 * Draws a small text label on the theme's error color, with a light shadow, a circular clip and
 * grid-based padding around the text.
 */
package com.belririx.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import com.belririx.design.gridMultiple

@Composable
fun Badge(text : String, modifier: Modifier = Modifier) {
    // Modifiers apply in order after the caller's one: background comes before clip(CircleShape),
    // so the circle clip shapes only the padded text after it, not the background.
    Box(
        modifier = modifier
            .shadow(
                elevation = 0.5.gridMultiple(),
                shape = RoundedCornerShape(
                    12.0.gridMultiple()
                )
            )
            .background(color = MaterialTheme.colorScheme.error)
            .clip(CircleShape)
            .padding(horizontal = 3.0.gridMultiple(), vertical = 1.0.gridMultiple())
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
