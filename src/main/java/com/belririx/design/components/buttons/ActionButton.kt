package com.belririx.design.components.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.belririx.design.IxdeTraTheme
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.CustomButton

/**
 * A composable function that displays an action button with customizable properties.
 *
 * @param text The text to be displayed on the button.
 * @param onClick The callback to be invoked when the button is clicked.
 * @param modifier The modifier to be applied to the button.
 * @param contentPadding The padding to be applied around the button's content.
 * @param variant The color variant of the button.
 * @param shape The shape of the button.
 * @param startIcon An optional icon to be displayed at the start of the button.
 * @param endIcon An optional icon to be displayed at the end of the button.
 * @param enabled Whether the button is enabled or disabled.
 *
 * Usage:
 * ```
 * ActionButton(
 *     text = buildAnnotatedString { append("Click Me") },
 *     onClick = { /* Handle click */ },
 *     startIcon = { /* Optional icon for the start */ },
 *     variant = ButtonVariant.PRIMARY
 * )
 * ```
 */
@Composable
fun ActionButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    shape: Shape = MaterialTheme.shapes.medium,
    startIcon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    // The text style is fixed to the theme's bodyMedium with SemiBold weight, and callers have no
    // parameter to override it.
    val textStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)

    // Every parameter is passed through unchanged; only the text style is decided here.
    CustomButton(
        modifier = modifier,
        contentPadding = contentPadding,
        shape = shape,
        text = text,
        textStyle = textStyle,
        onClick = onClick,
        variant = variant,
        startIcon = startIcon,
        endIcon = endIcon,
        enabled = enabled
    )
}

@Preview
@Composable
fun PreviewActionButtons() {
    Row {
        for (isDarkMode in listOf(false, true)) {
            // The theme wraps each column separately, so the light and dark columns render side by
            // side in one preview.
            IxdeTraTheme(isDarkMode) {
                // weight(1F) on each of the two columns splits the row's width equally between the
                // light and dark previews.
                Column(Modifier.weight(1F)) {
                    Text("darkMode = $isDarkMode")

                    // Iterating values() means a newly added ButtonVariant shows up here without
                    // editing the preview.
                    for (variant in ButtonVariant.values()) {
                        ActionButton(
                            text = buildAnnotatedString { append("Variant: ${variant.name}") },
                            onClick = {},
                            variant = variant
                        )
                    }
                }
            }
        }


    }
}
