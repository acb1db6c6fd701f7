/*
 * Turns article responses from the network into stored ArticleEntity rows or the Article model,
 * and turns a node response into a related-article query. Three response shapes feed the same
 * ArticleEntity constructor, and each mapping computes readingTime from the body text it maps.
 * Callers supply what a response lacks: bookmark state, the issue id for stored rows, the user id
 * for bookmarks, and the server base URL that makes links absolute. Only the bookmark mapping
 * fills userId and flagId; the other two entity mappings leave them null.
 */
package com.belririx.data.mapper.responsemapper

import com.belririx.core.utils.emptyString
import com.belririx.data.model.Article
import com.belririx.data.model.RelatedArticleQuery
import com.belririx.data.model.readingTime
import com.belririx.networking.model.response.ArticleNodeResponse
import com.belririx.networking.model.response.ArticleResponse
import com.belririx.networking.model.response.BookmarkedArticlesResponse
import com.belririx.networking.model.response.SingleArticleResponse
import com.belririx.persistence.entities.ArticleEntity

/**
 * The issue id comes from the magazineIssueId parameter, not from the response's
 * fieldMagazineIssue field. A null body1 counts as empty text when reading time is computed,
 * though description keeps the raw body1.
 */
fun ArticleResponse.toArticleEntity(
    isBookmarked: Boolean = false,
    magazineIssueId: String? = null
) = ArticleEntity(
    id = nid,
    userId = null,
    magazineIssueId = magazineIssueId,
    flagId = null,
    pubDate = this.fieldPublicationDate.orEmpty(),
    title = this.title,
    authorCity = this.fieldAuthorCity,
    authorState = this.fieldAuthorState,
    description = this.body1,
    readingTime = readingTime(this.body1.orEmpty()),
    duration = emptyString(),
    imageUrl = this.fieldImage,
    section = this.fieldMagazineSection,
    author = this.fieldAuthorName,
    isBookmarked = isBookmarked,
    audio = this.fieldAudio,
    subtitle = this.fieldSubtitle,
    fieldFlashLine = this.fieldFlashLine,
    fieldInEveryIssue = this.fieldInEveryIssue
)

/**
 * isBookmarked has no default, so every caller must state it. Text fields are coerced with
 * orEmpty, while audio, flash line and in-every-issue pass through as they are.
 */
fun SingleArticleResponse.toArticleEntity(
    magazineIssueId: String? = null,
    isBookmarked: Boolean
): ArticleEntity {
    return ArticleEntity(
        id = nid,
        userId = null,
        magazineIssueId = magazineIssueId,
        flagId = null,
        pubDate = this.fieldPublicationDate.orEmpty(),
        title = this.title.orEmpty(),
        authorCity = this.fieldAuthorCity.orEmpty(),
        authorState = this.fieldAuthorState.orEmpty(),
        description = this.body1.orEmpty(),
        readingTime = readingTime(this.body1.orEmpty()),
        duration = emptyString(),
        imageUrl = this.fieldImage.orEmpty(),
        section = this.fieldMagazineSection.orEmpty(),
        author = this.fieldAuthorName.orEmpty(),
        isBookmarked = isBookmarked,
        audio = this.fieldAudio,
        subtitle = this.fieldSubtitle.orEmpty(),
        fieldFlashLine = this.fieldFlashLine,
        fieldInEveryIssue = this.fieldInEveryIssue
    )
}

/**
 * Root-relative image sources become absolute, so src="/img/a.jpg" becomes
 * src="<serverBaseUrl>/img/a.jpg". Sources that do not start with a slash are left unchanged.
 * serverBaseUrl needs no trailing slash, or the joined paths get a double slash. Reading time is
 * computed from the original body1, not the rewritten content. Here the issue id is read from the
 * response itself. For nid 42 the share link is serverBaseUrl followed by "/node/42".
 */
fun ArticleResponse.toArticle(isBookmarked: Boolean = false, serverBaseUrl: String) =
    Article(
        id = this.nid,
        flagId = null,
        date = this.fieldPublicationDate.orEmpty(),
        title = this.title.orEmpty(),
        authorCity = this.fieldAuthorCity.orEmpty(),
        authorState = this.fieldAuthorState.orEmpty(),
        // Make root-relative image sources absolute against the server
        content = this@toArticle.body1?.replace("src=\"/", "src=\"$serverBaseUrl/").orEmpty(),
        readingTime = readingTime(this.body1.orEmpty()),
        duration = emptyString(),
        imageUrl = this.fieldImage.orEmpty(),
        section = this.fieldMagazineSection.orEmpty(),
        author = this.fieldAuthorName.orEmpty(),
        audio = this.fieldAudio,
        subtitle = this.fieldSubtitle.orEmpty(),
        fieldFlashLine = this.fieldFlashLine,
        fieldInEveryIssue = this.fieldInEveryIssue,
        magazineIssueId = this.fieldMagazineIssue,
        isBookmarked = isBookmarked,
        shareLink = "$serverBaseUrl/node/${this.nid}"
    )

/**
 * Bookmarked rows are always marked bookmarked and are tied to userId. Region is kept in
 * authorState.
 */
fun BookmarkedArticlesResponse.toArticleEntity(userId: String? = null): ArticleEntity {
    // The date comes from the issue date. Issue id, audio, flash line and in-every-issue are
    // always null, and flagId is copied from the response.
    return ArticleEntity(
        id = nid,
        userId = userId,
        magazineIssueId = null,
        flagId = flagId,
        pubDate = this.magazineIssueDate,
        title = this.articleTitle,
        authorCity = null,
        authorState = region,
        description = this.body,
        readingTime = readingTime(this.body),
        duration = emptyString(),
        imageUrl = this.image,
        section = this.fieldMagazineSection,
        isBookmarked = true,
        author = this.authorName,
        audio = null,
        subtitle = this.subtitle,
        fieldFlashLine = null,
        fieldInEveryIssue = null
    )
}

/**
 * Only the first id of each list is used; an empty list gives null.
 */
fun ArticleNodeResponse.toRelatedArticleQuery(): RelatedArticleQuery {
    // A first element whose targetId is null also gives null. Each id is converted to a string
    // with toString.
    return RelatedArticleQuery(
        topicsId = this.fieldTopics.firstOrNull()?.targetId?.toString(),
        stepsId = this.fieldStepsTraditionsConcepts.firstOrNull()?.targetId?.toString(),
        regionsId = this.fieldRegions.firstOrNull()?.targetId?.toString(),
        magazineIssueId = this.fieldMagazineIssue.firstOrNull()?.targetId?.toString()
    )
}
