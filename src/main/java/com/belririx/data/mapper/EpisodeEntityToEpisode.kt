/*
 * Builds an Episode from a stored episode row, reformatting its publication date and deriving a
 * share link from the guid.
 */
package com.belririx.data.mapper

import com.belririx.core.utils.emptyString
import com.belririx.core.utils.toLocalDate
import com.belririx.core.utils.toString
import com.belririx.data.model.Episode
import com.belririx.persistence.entities.EpisodeEntity
import java.util.Locale

/**
 * The guid is appended directly to this prefix to form each share link.
 */
private const val EPISODE_SHARE_LINK = "https://player.captivate.fm/episode/"

fun EpisodeEntity.toEpisode(locale: Locale): Episode {
    return Episode(
        this.guid,
        this.title ?: "",
        this.description ?: "",
        try {
            // Parses RSS-style dates, such as day name, day, month name, year, time and zone
            // offset, and reformats them as MMM dd, yyyy.
            this.pubDate?.toLocalDate("EEE, dd MMM yyyy HH:mm:ss Z")
                ?.toString("MMM dd, yyyy", locale) ?: emptyString()
        } catch (e: Exception) {
            // If parsing fails, the raw text is kept, and a null date becomes empty.
            this.pubDate ?: emptyString()
        },
        this.audio,
        this.image,
        this.duration,
        this.episodeNumber,
        this.seasonNumber,
        this.author ?: "",
        "$EPISODE_SHARE_LINK${this.guid}"
    )
}
