package com.belririx.design.ext

import androidx.compose.ui.text.TextStyle

/**
 * Scales the font size and line height together, so 2f gives twice as large text with the same
 * spacing between lines. The style must set both.
 */
fun TextStyle.adjustTextSize(multiplier: Float): TextStyle =
    copy(fontSize = fontSize * multiplier, lineHeight = lineHeight * multiplier)
