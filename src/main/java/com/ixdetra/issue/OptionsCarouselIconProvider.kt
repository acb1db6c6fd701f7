/*
 * Picks the carousel icon for a position: six fixed icons for indices 0 to 5, and the heart icon
 * for any other index, negative ones included.
 */
package com.ixdetra.issue

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.belririx.design.R

@Composable
fun OptionsCarouselIconProvider(index: Int): Painter {
  // All six painters are requested on every call, whichever one is returned.
  val icons =
      listOf(
          painterResource(R.drawable.ic_filter_red),
          painterResource(R.drawable.ic_smile),
          painterResource(R.drawable.ic_group),
          painterResource(R.drawable.ic_red_newspaper_round),
          painterResource(R.drawable.ic_heart),
          painterResource(R.drawable.ic_envelope),
      )
  return try {
    icons[index]
  } catch (e: IndexOutOfBoundsException) {
    // Positions without a dedicated icon use the heart icon.
    painterResource(R.drawable.ic_heart)
  }
}
