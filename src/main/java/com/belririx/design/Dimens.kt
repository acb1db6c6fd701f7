/*
 * Converts grid factors to Dp on an 8 dp grid, accepting only positive half-steps.
 */
package com.belririx.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Double.gridMultiple(): Dp {
    // For example, 1.5 gives 12.dp, while 0.3, 0 or -1 give 0.dp.
    return if (this > 0 && this % 0.5 == 0.0) (8 * this).dp else 0.dp
}

fun Int.gridMultiple(): Dp = this.toDouble().gridMultiple()

fun gridMultiple(factor: Number): Dp = factor.toDouble().gridMultiple()

val sobrietyCalculatorCardArrowSize = 36.dp
