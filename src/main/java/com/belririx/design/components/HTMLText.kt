/*
 * Renders an HTML string in a classic TextView hosted in Compose, carrying over the Compose
 * style's font, color and size; the update block rebuilds the spans each time it runs.
 */
package com.belririx.design.components

import android.graphics.Typeface
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView

import com.belririx.core.utils.CoilImageGetter
import com.belririx.core.utils.formatFromHtmlToSpan

@Composable
fun HTMLText(modifier: Modifier, text: String, characterLimit: Int? = null, style: TextStyle) {
  val fontFamilyResolver = LocalFontFamilyResolver.current
  // Unset weight, synthesis and style fall back to Normal, All and Normal, and the result is kept
  // until the resolver or style changes.
  val resolveFont = remember(fontFamilyResolver, style) {
    fontFamilyResolver.resolve(
      fontFamily = style.fontFamily,
      fontWeight = style.fontWeight ?: FontWeight.Normal,
      fontSynthesis = style.fontSynthesis ?: FontSynthesis.All,
      fontStyle = style.fontStyle ?: FontStyle.Normal,
    )
  }
  // The size is the raw fontSize number, which TextView reads as sp; a limit of 5 keeps the first
  // five spanned characters.
  AndroidView(
    modifier = modifier,
    factory = { TextView(it) },
    update = {
      it.typeface = resolveFont.value as Typeface
      it.setTextColor(style.color)
      it.textSize = style.fontSize.value
      // Images loaded later re-set the text so the spans get redrawn at the view's width
      val spanned = text.formatFromHtmlToSpan(
        CoilImageGetter(it.context, { it.invalidateText() }, { it.width })
      )
      it.text = characterLimit?.let { limit -> spanned.take(limit) } ?: spanned
    }
  )
}

/**
 * Reassigning the same text makes the TextView lay out its spans again.
 */
private fun TextView.invalidateText() {
  this.text = this.text
}

fun TextView.setTextColor(color: Color) {
  // Compose channels are floats from 0 to 1, matching the float argb overload.
  setTextColor(android.graphics.Color.argb(color.alpha, color.red, color.green, color.blue))
}
