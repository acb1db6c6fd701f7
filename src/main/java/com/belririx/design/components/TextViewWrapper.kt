/*
 * Shows a string in a platform TextView inside Compose, turning a Compose TextStyle into the
 * view's typeface, color and size. The font is resolved once per style through the composition's
 * font family resolver, then applied to the view with the other properties.
 */
package com.belririx.design.components

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TextViewWrapper(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = 1,
    ellipsize: Boolean = false,
) {
    val fontFamilyResolver = LocalFontFamilyResolver.current

    // Resolves again only when the style or resolver changes; unset weight, style and synthesis
    // fall back to Normal, Normal and All, and the resolved value is cast to a platform Typeface.
    val typeface = remember(style, fontFamilyResolver) {
        fontFamilyResolver.resolve(
            style.fontFamily,
            style.fontWeight ?: FontWeight.Normal,
            style.fontStyle ?: FontStyle.Normal,
            style.fontSynthesis ?: FontSynthesis.All
        )
    }.value as Typeface

    // The factory builds the TextView once; this block reapplies text, typeface, color, size and
    // line limit on each recomposition.
    AndroidView(factory = ::TextView, modifier = modifier) {
        it.text = text
        it.typeface = typeface
        it.setTextColor(style.color)
        // TextView.textSize reads this number as scaled pixels, so 16.sp gives 16sp text.
        it.textSize = style.fontSize.value
        it.maxLines = maxLines
        if (ellipsize) {
            it.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
