/*
 * Groups the three colors a selectable grid item draws with.
 */
package com.belririx.design.components

import androidx.compose.ui.graphics.Color

data class GridSelectableState(
    val backgroundColorState: Color,
    val borderColorState: Color,
    val textColorState: Color
)
