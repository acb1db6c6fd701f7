package com.belririx.data.mapper.responsemapper

import com.belririx.data.model.Article
import com.belririx.data.model.RelatedArticleQuery
import com.belririx.networking.model.response.ArticleNodeResponse
import com.belririx.networking.model.response.ArticleResponse
import com.belririx.networking.model.response.BookmarkedArticlesResponse
import com.belririx.networking.model.response.SingleArticleResponse
import com.belririx.persistence.entities.ArticleEntity

/**
 * Nullable response fields pass through as null here. Unlike toArticle, the body is stored without
 * rewriting image sources, and magazineIssueId comes from the caller, not the response.
 */
fun ArticleResponse.toArticleEntity(
    isBookmarked: Boolean = false,
    magazineIssueId: String? = null
) = ArticleEntity(
    id = nid,
    userId = null,
    magazineIssueId = magazineIssueId,
    issue = null,
    articleDate = this.fieldPublicationDate.orEmpty(),
    articleTitle = this.title,
    regionName = "",
    authorCity = this.fieldAuthorCity,
    authorState = this.fieldAuthorState,
    body = this.body1,
    link = "",
    imageUrl = this.fieldImage,
    section = this.fieldMagazineSection,
    author = this.fieldAuthorName,
    isBookmarked = isBookmarked,
    audio = this.fieldAudio,
    articleSubtitle = this.fieldSubtitle,
    flashLine = this.fieldFlashLine,
    isEveryIssue = this.fieldInEveryIssue
)

/**
 * Missing text fields become empty strings. Audio, flash line and the every-issue flag stay
 * nullable.
 */
fun SingleArticleResponse.toArticleEntity(
    magazineIssueId: String? = null,
    isBookmarked: Boolean
): ArticleEntity {
    return ArticleEntity(
        id = nid,
        userId = null,
        magazineIssueId = magazineIssueId,
        issue = null,
        articleDate = this.fieldPublicationDate.orEmpty(),
        articleTitle = this.title.orEmpty(),
        regionName = "",
        authorCity = this.fieldAuthorCity.orEmpty(),
        authorState = this.fieldAuthorState.orEmpty(),
        body = this.body1.orEmpty(),
        link = "",
        imageUrl = this.fieldImage.orEmpty(),
        section = this.fieldMagazineSection.orEmpty(),
        author = this.fieldAuthorName.orEmpty(),
        isBookmarked = isBookmarked,
        audio = this.fieldAudio,
        articleSubtitle = this.fieldSubtitle.orEmpty(),
        flashLine = this.fieldFlashLine,
        isEveryIssue = this.fieldInEveryIssue
    )
}

/**
 * The server base URL is joined with "/", so a base ending in "/" gives a double slash. For
 * example, nid 42 gives "$serverBaseUrl/node/42".
 */
fun ArticleResponse.toArticle(isBookmarked: Boolean = false, serverBaseUrl: String) =
    Article(
        id = this.nid,
        issue = null,
        articleDate = this.fieldPublicationDate.orEmpty(),
        articleTitle = this.title.orEmpty(),
        regionName = "",
        authorCity = this.fieldAuthorCity.orEmpty(),
        authorState = this.fieldAuthorState.orEmpty(),
        // Make root-relative image sources absolute against the server
        body = this@toArticle.body1?.replace("src=\"/", "src=\"$serverBaseUrl/").orEmpty(),
        link = "",
        imageUrl = this.fieldImage.orEmpty(),
        section = this.fieldMagazineSection.orEmpty(),
        author = this.fieldAuthorName.orEmpty(),
        audio = this.fieldAudio,
        articleSubtitle = this.fieldSubtitle.orEmpty(),
        flashLine = this.fieldFlashLine,
        isEveryIssue = this.fieldInEveryIssue,
        magazineIssue = this.fieldMagazineIssue,
        isBookmarked = isBookmarked,
        shareUrl = "$serverBaseUrl/node/${this.nid}"
    )

/**
 * Bookmarked rows are always marked bookmarked and are tied to userId. The flag id is kept in
 * issue, and region is kept in authorState.
 */
fun BookmarkedArticlesResponse.toArticleEntity(userId: String? = null): ArticleEntity {
    return ArticleEntity(
        id = nid,
        userId = userId,
        magazineIssueId = null,
        issue = flagId,
        articleDate = this.magazineIssueDate,
        articleTitle = this.articleTitle,
        regionName = "",
        authorCity = null,
        authorState = region,
        body = this.body,
        link = "",
        imageUrl = this.image,
        section = this.fieldMagazineSection,
        isBookmarked = true,
        author = this.authorName,
        audio = null,
        articleSubtitle = this.subtitle,
        flashLine = null,
        isEveryIssue = null
    )
}

/**
 * Only the first id of each list is used, and region and region list get the same value. An empty
 * list gives the string "null", not null.
 */
fun ArticleNodeResponse.toRelatedArticleQuery(): RelatedArticleQuery {
    return RelatedArticleQuery(
        magazineTopic = this.fieldTopics.firstOrNull()?.targetId.toString(),
        magazineSection = this.fieldStepsTraditionsConcepts.firstOrNull()?.targetId.toString(),
        magazineRegion = this.fieldRegions.firstOrNull()?.targetId.toString(),
        magazineRegionList = this.fieldRegions.firstOrNull()?.targetId.toString()
    )
}
