package com.ixdetra.podcasts.podcast

import com.belririx.data.model.Episode
import com.belririx.data.model.Season

/**
 * PodcastItem.kt
 *
 * Sealed class representing the different display item types
 * on the PodcastsScreen.
 *
 * Subclasses:
 * - [PodcastHeader] — Section divider with a string resource title
 * - [PodcastEpisode] — A single podcast episode
 * - [PodcastSeason] — A single season
 */
sealed class PodcastItem {
    /**
     * titleId holds a string resource id, such as R.string.seasons; as data classes, items with
     * equal payloads compare equal.
     */
    data class PodcastHeader(val titleId: Int) : PodcastItem()
    data class PodcastEpisode(val episode: Episode) : PodcastItem()
    data class PodcastSeason(val season: Season) : PodcastItem()
}
