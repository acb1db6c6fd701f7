/*
 * Fetches article lists, single articles, node articles and bookmarked articles through
 * ArticleApi, and sends bookmark and unbookmark requests. Each method makes one API call inside
 * RequestExecutor's performRequest, so callers receive a NetworkResponse instead of the raw API
 * result. The list and issue requests all send the fixed article type. The class keeps no state
 * besides the injected API, so calls need no particular order.
 */
package com.belririx.networking.network.article

import com.belririx.core.utils.emptyString
import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import com.belririx.networking.model.request.BookmarkArticleRequest
import com.belririx.networking.model.response.ArticleNodeResponse
import com.belririx.networking.model.response.ArticleResponse
import com.belririx.networking.model.response.BookmarkedArticlesResponse
import com.belririx.networking.model.response.SingleArticleResponse

/**
 * Sent as the type argument on every list and issue request so that only the article content type
 * is asked for.
 */
private const val ARTICLE_TYPE = "article"

class ArticleNetwork(
    private val articleApi: ArticleApi
) : RequestExecutor {
    /**
     * Requests page 0 in the given language with an empty search string, empty filter lists and
     * null audio and date bounds.
     */
    suspend fun getArticles(
        languageCode: String
    ): NetworkResponse<List<ArticleResponse>> = performRequest {
        articleApi.getArticles(
            0, emptyString(), ARTICLE_TYPE,
            emptyList(), emptyList(), emptyList(), emptyList(),
            languageCode = languageCode,
            audioFileParam = null,
            publicationDateMin = null,
            publicationDateMax = null
        )
    }

    suspend fun getArticles(
        page: Int,
        searchValue: String?,
        topicIds: List<String>?,
        stepIds: List<String>?,
        regionIds: List<String>?,
        magazineIssueIds: List<String>?,
        languageCode: String,
        audioFileParam: String?,
        publicationDateMin: String?,
        publicationDateMax: String?
    ): NetworkResponse<List<ArticleResponse>> = performRequest {
        // Filters are passed by position in the API's order: topics, regions, magazine issues,
        // then steps, which differs from this method's parameter order.
        articleApi.getArticles(
            page,
            searchValue,
            ARTICLE_TYPE,
            topicIds,
            regionIds,
            magazineIssueIds,
            stepIds,
            languageCode = languageCode,
            audioFileParam = audioFileParam,
            publicationDateMin = publicationDateMin,
            publicationDateMax = publicationDateMax
        )
    }

    /**
     * The Spanish variant below takes the same arguments but calls a separate API method.
     */
    suspend fun getArticlesForIssue(
        page: Int,
        issueId: String?
    ): NetworkResponse<List<ArticleResponse>> = performRequest { articleApi.getArticlesForIssue(page, type = ARTICLE_TYPE, issueId = issueId) }

    suspend fun getArticlesForSpanishIssue(
        page: Int,
        issueId: String?
    ): NetworkResponse<List<ArticleResponse>> = performRequest { articleApi.getArticlesForSpanishIssue(page, type = ARTICLE_TYPE, issueId = issueId) }

    /**
     * The cookie goes to the API first, before the article id, reversing this method's parameter
     * order.
     */
    suspend fun getSingleArticle(articleId: String?, cookie: String?): NetworkResponse<List<SingleArticleResponse>> =
        performRequest { articleApi.getSingleArticle(cookie, articleId) }

    suspend fun getBookmarkedArticles(
        userId: String?,
        cookie: String?
    ): NetworkResponse<List<BookmarkedArticlesResponse>> = performRequest { articleApi.getBookmarkedArticles(cookie, userId) }

    /**
     * Cookie, token and request body are forwarded unchanged, including null values.
     */
    suspend fun bookmarkArticle(cookie: String?, token: String?, bookmarkArticleRequest: BookmarkArticleRequest?): NetworkResponse<Unit> =
        performRequest { articleApi.bookmarkArticle(cookie, token, bookmarkArticleRequest) }

    suspend fun unBookmarkArticle(
        cookie: String?,
        token: String?,
        bookmarkArticleRequest: BookmarkArticleRequest?
    ): NetworkResponse<Unit> =
        performRequest { articleApi.unBookmarkArticle(cookie, token, bookmarkArticleRequest) }

    /**
     * Returns a single node response rather than a list, and sends no cookie.
     */
    suspend fun getNodeArticle(nodeId: String): NetworkResponse<ArticleNodeResponse> =
        performRequest { articleApi.getNodeArticle(nodeId) }
}
