/*
 * Screen state with the season title and list rows; defaults show an empty screen.
 */
package com.ixdetra.podcasts.season

data class SeasonScreenState(
    val title: String = "",
    val items: List<SeasonItem> = emptyList()
)
