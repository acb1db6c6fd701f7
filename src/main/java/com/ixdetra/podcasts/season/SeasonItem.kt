/*
 * Row kinds for a season list: a header with title, subtitle and optional image, or an episode.
 */
package com.ixdetra.podcasts.season

import com.belririx.data.model.Episode

sealed class SeasonItem {

    data class SeasonHeader(
        val title: String,
        val subTitle: String,
        val image: String?,
    ): SeasonItem()

    data class SeasonEpisode(
        val episode: Episode
    ): SeasonItem()

}
