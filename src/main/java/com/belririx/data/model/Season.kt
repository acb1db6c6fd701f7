/*
 * Groups a season's title, subtitle, optional image and number with its episode list, which
 * callers can change in place.
 */
package com.belririx.data.model

data class Season(
    val title: String,
    val subTitle: String,
    val image: String?,
    val seasonNumber: Int,
    val episodes: MutableList<Episode>,
)
