/*
 * Builds two Material typographies that differ only in text colour, black for light and gray for
 * dark. Each call to getTypography creates its own text styles and font family. The four larger or
 * display-like styles (subTitle, headline, largeTitle, veryLargeTitle) use the New York serif
 * font. The other styles keep the default family.
 */
package com.belririx.design

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Evaluated once, when the file's top-level values are initialised; the theme then reuses the same
 * instance.
 */
val lightTypography: Typography = getTypography(textPrimaryColor)

val darkTypography: Typography = getTypography(darkTextPrimaryColor)

private fun getTypography(textColor: Color): Typography {
        // Loaded from the app's font resource. Only the serif styles below reference it.
        val newYorkFont = FontFamily(Font(R.font.new_york_regular))

    // Each style pairs a size with a fixed line height, e.g. 11 sp text on a 13 sp line.
    val label2 = TextStyle(
        color = textColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 13.sp,
    )
    val label3 =
        TextStyle(
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
        )
    val label4 =
        TextStyle(
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
        )
    val label5 =
        TextStyle(
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
    val label1 =
        TextStyle(
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
        )
    // Same size and line height as paragraph; the serif font is the only difference.
    val subTitle =
        TextStyle(
            color = textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = newYorkFont,
            lineHeight = 22.sp,
        )
    val paragraph =
        TextStyle(
            color = textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp,
        )
    val sectionHeading =
        TextStyle(
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 25.sp,
        )
    val headline =
        TextStyle(
            color = textColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = newYorkFont,
            lineHeight = 28.sp,
        )
    val largeTitle =
        TextStyle(
            color = textColor,
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = newYorkFont,
            lineHeight = 34.sp,
        )
    val veryLargeTitle =
        TextStyle(
            color = textColor,
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = newYorkFont,
            lineHeight = 41.sp,
        )
    // The style names do not follow the Material slot sizes. headlineLarge receives the 17 sp
    // subTitle, while titleLarge receives the 34 sp veryLargeTitle, so callers must choose by
    // slot, not by expected size. The display styles, bodySmall and any other slots not listed
    // keep Material defaults, so they do not carry textColor.
    val typography: Typography =
        Typography(
            headlineLarge = subTitle,
            headlineMedium = label1,
            headlineSmall = label5,
            titleLarge = veryLargeTitle,
            titleMedium = largeTitle,
            titleSmall = headline,
            bodyLarge = sectionHeading,
            bodyMedium = paragraph,
            labelLarge = label4,
            labelMedium = label3,
            labelSmall = label2,
        )

        return typography
}
