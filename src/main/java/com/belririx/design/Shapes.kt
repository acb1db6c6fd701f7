/*
 * Defines the Material shape scale, taking its corner radii from the 8 dp grid.
 */
package com.belririx.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

/**
 * The radii resolve to 4, 8, 16 and 48 dp through gridMultiple.
 */
val shapes: Shapes =
        Shapes(
            extraSmall = RoundedCornerShape(0.5.gridMultiple()),
            small = RoundedCornerShape(1.0.gridMultiple()),
            medium = RoundedCornerShape(2.0.gridMultiple()),
            large = RoundedCornerShape(6.0.gridMultiple()),
        )
