/*
 * Draws a flat dialog action: a Material 3 button with no shadow, fill or border, showing only the
 * label in the caller's colour.
 */
package com.belririx.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The caller sets the label colour, while the text style always comes from the theme's bodyLarge.
 */
@Composable
fun DialogButton(text: String, textColor: Color, onClick: () -> Unit) {
    // Zero elevation in default, pressed and disabled states keeps the button from lifting or
    // casting a shadow when tapped.
    Button(
        onClick = onClick,
        elevation =
            ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
        border = BorderStroke(0.dp, Color.Transparent),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = textColor,
            ),
    ) { Text(text = text, style = MaterialTheme.typography.bodyLarge) }
}
