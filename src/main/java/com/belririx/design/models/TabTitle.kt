package com.belririx.design.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A tab's label and icon, as resource ids.
 */
data class TabTitle(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
)
