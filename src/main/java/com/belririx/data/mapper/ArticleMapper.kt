/*
 * Converts between the stored article entity and the Article model in both directions, and turns
 * an Article into an Episode. Reading from storage replaces null text fields with empty strings,
 * points relative image sources in the description at the server, and builds a share link. Writing
 * back copies fields unchanged, so the rewritten description is what gets stored.
 */
package com.belririx.data.mapper

import com.belririx.core.utils.emptyString
import com.belririx.core.utils.toLocalDate
import com.belririx.core.utils.toString
import com.belririx.data.model.Article
import com.belririx.data.model.Episode
import com.belririx.persistence.entities.ArticleEntity
import java.util.Locale

/**
 * serverBaseUrl should have no trailing slash, because it is joined to a leading slash. With base
 * B, src="/a.png" becomes src="B/a.png", and the share link becomes B/node/ followed by the id.
 */
fun ArticleEntity.toArticle(serverBaseUrl: String): Article {
    // Arguments are positional, so their order must match the Article constructor; only shareLink
    // is named.
    return Article(
        this.id,
        this.flagId,
        this.fieldFlashLine,
        this.fieldInEveryIssue,
        this.magazineIssueId,
        this.pubDate ?: emptyString(),
        this.title ?: emptyString(),
        this.section ?: emptyString(),
        this.subtitle ?: emptyString(),
        this.imageUrl ?: emptyString(),
        this.author ?: emptyString(),
        this.authorCity ?: emptyString(),
        this.authorState ?: emptyString(),
        this.description?.replace("src=\"/", "src=\"$serverBaseUrl/") ?: emptyString(),
        this.readingTime,
        this.duration,
        this.isBookmarked,
        this.audio,
        shareLink = "$serverBaseUrl/node/${this.id}"
    )
}

/**
 * The article's own magazineIssueId wins; the parameter is only a fallback when that is null.
 */
fun Article.toArticleEntity(userId: String?, magazineIssueId: String? = null): ArticleEntity {
    // The arguments are positional, and userId goes second, right after the id.
    return ArticleEntity(
        this.id,
        userId,
        this.magazineIssueId ?: magazineIssueId,
        this.fieldFlashLine,
        this.fieldInEveryIssue,
        this.flagId,
        this.title,
        this.subtitle,
        this.section,
        this.content,
        this.date,
        this.imageUrl,
        this.readingTime,
        this.author,
        this.authorCity,
        this.authorState,
        this.duration,
        this.isBookmarked,
        this.audio
    )
}

/**
 * The two -1 values sit where the entity mapper puts episode and season numbers, and the final
 * empty string sits in the share link slot.
 */
fun Article.toEpisode(locale: Locale): Episode {
    return Episode(
        this.id.toString(),
        this.title,
        this.content,
        try {
            // A yyyy-MM-dd date is shown as month abbreviation, day and year. If toLocalDate
            // returns null, the result is an empty string.
            this.date.toLocalDate("yyyy-MM-dd")?.toString("MMM dd, yyyy", locale) ?: ""
        } catch (e: Exception) {
            // If parsing or formatting throws, the raw date text is shown unchanged.
            this.date
        },
        this.audio,
        this.imageUrl,
        this.duration,
        -1,
        -1,
        this.author,
        ""
    )
}
