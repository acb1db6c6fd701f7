/*
 * Draws text in light gray at a chosen alpha, and also provides that alpha as the content alpha to
 * the content inside it.
 */
package com.belririx.design.components

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle

import com.belririx.design.lightGray

@Composable
fun EmphasisText(
  text: String,
  contentAlpha: Float = ContentAlpha.medium,
  style: TextStyle = MaterialTheme.typography.body2,
) = CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
  // The alpha is baked into the explicit color as well as provided through the local.
  Text(
    text = text,
    color = lightGray.copy(alpha = contentAlpha),
    style = style,
  )
}
