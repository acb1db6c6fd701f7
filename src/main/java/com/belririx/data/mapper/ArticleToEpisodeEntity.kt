/*
 * Turns an RSS feed item into an episode row ready for storage.
 */
package com.belririx.data.mapper

import androidx.core.text.HtmlCompat
import com.prof.rssparser.Article
import com.belririx.persistence.entities.EpisodeEntity
import java.util.UUID

/**
 * A missing guid gets a random UUID, so the same item mapped twice without a guid yields two
 * different guids.
 */
fun Article.toEpisodeEntity(): EpisodeEntity {
    // The HTML description is reduced to plain text. Missing or non-numeric episode and season
    // values become 0, and a missing duration becomes "".
    return EpisodeEntity(
        guid = this.guid ?: UUID.randomUUID().toString(),
        title = this.title,
        description = HtmlCompat.fromHtml(this.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString(),
        pubDate = this.pubDate,
        audio = this.audio,
        image = this.itunesArticleData?.image,
        author = this.itunesArticleData?.author,
        episodeNumber = this.itunesArticleData?.episode?.toIntOrNull() ?: 0,
        seasonNumber = this.itunesArticleData?.season?.toIntOrNull() ?: 0,
        duration = this.itunesArticleData?.duration ?: ""
    )
}
