/*
 * Pairs a label and icon resource ID with the callback a quick action runs.
 */
package com.belririx.design.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class QuickAction(
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int,
    val onClick: () -> Unit
)
