/*
 * Draws a Material 3 button whose container and label colors are picked from a ButtonVariant, with
 * optional icons around a centre label. The colors come from three separate lookups and are
 * combined into one ButtonColors. The label's own style color overrides the button's content
 * color, while icons inherit it. When isLoading is true, a spinner takes the label's place and the
 * icons stay.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

import com.belririx.design.gridMultiple
import com.belririx.design.lightAccentRed
import com.belririx.design.systemGreen

@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    shape: Shape = MaterialTheme.shapes.large,
    text: AnnotatedString,
    textStyle: TextStyle = MaterialTheme.typography.bodySmall,
    onClick: () -> Unit,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    startIcon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false
) {
    // Neither this lookup nor the label-color lookup has an else branch, so adding a ButtonVariant
    // entry won't compile until both are extended.
    val containerColor: Color= when (variant) {
        ButtonVariant.PRIMARY -> MaterialTheme.colorScheme.primary
        ButtonVariant.SECONDARY -> MaterialTheme.colorScheme.surface
        ButtonVariant.TERTIARY -> MaterialTheme.colorScheme.onTertiary
        ButtonVariant.QUATERNARY -> lightAccentRed
        ButtonVariant.ERROR -> MaterialTheme.colorScheme.error
        ButtonVariant.SUCCESS -> systemGreen
        ButtonVariant.GRAY -> MaterialTheme.colorScheme.inversePrimary
        ButtonVariant.ARTICLE -> MaterialTheme.colorScheme.onTertiary
    }

    // Used only by the label through its TextStyle, so it wins over contentColor for text; for
    // example, TERTIARY text is tertiary even though its content color is primary.
    val textColor: Color = when (variant) {
        ButtonVariant.PRIMARY -> MaterialTheme.colorScheme.onPrimary
        ButtonVariant.SECONDARY -> MaterialTheme.colorScheme.onSurface
        ButtonVariant.TERTIARY -> MaterialTheme.colorScheme.tertiary
        ButtonVariant.QUATERNARY -> MaterialTheme.colorScheme.onTertiary
        ButtonVariant.ERROR -> MaterialTheme.colorScheme.onError
        ButtonVariant.SUCCESS -> Color.White
        ButtonVariant.GRAY -> MaterialTheme.colorScheme.onSurface
        ButtonVariant.ARTICLE -> MaterialTheme.colorScheme.onPrimary
    }

    // Only TERTIARY changes this; it reaches the icons through the button's LocalContentColor, not
    // the label or spinner.
    val contentColor: Color= when (variant) {
       ButtonVariant.TERTIARY -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurface
    }

    // Disabled colors are left at the ButtonDefaults values, so with enabled false every variant
    // looks the same.
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            startIcon?.let {
                // The gap sits on the icon's end side, so with no startIcon the label gets no
                // extra start space.
                Box(modifier = Modifier.padding(end = gridMultiple(2.0))) {
                    it()
                }
            }
            // The spinner only replaces the label; onClick still fires unless enabled is false.
            if (isLoading) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.background)
            } else {
                Text(
                    text = text,
                    modifier = Modifier.padding(contentPadding),
                    style = textStyle.copy(color = textColor)
                )
            }
            endIcon?.let {
                Box(modifier = Modifier.padding(start = gridMultiple(2.0))) {
                    it()
                }
            }
        }
    }
}
