/*
 * Appends text to an AnnotatedString builder under one span with the given color and weight.
 */
package com.belririx.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

@Composable
fun AnnotatedString.Builder.appendStyle(text: String, color: Color, fontWeight: FontWeight = FontWeight.Normal) {
    // The style covers only this append; later appends stay unstyled.
    withStyle(SpanStyle(color = color, fontWeight = fontWeight)) {
        append(text)
    }
}
