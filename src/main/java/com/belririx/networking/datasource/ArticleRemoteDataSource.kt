/*
 * Turns article requests into calls on ArticleNetwork and converts each NetworkResponse into an
 * Outcome for callers. Every method makes exactly one network call and maps Success to
 * Outcome.Success. Every method converts Error through toOutcome, so failures reach callers as
 * Outcome values rather than exceptions from this class. AppConfiguration supplies the current
 * language, which selects either a language code sent with the request or which issue endpoint is
 * called. No state is kept between calls, so methods can be called in any order.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.FlavorConfig
import com.belririx.networking.NetworkResponse
import com.belririx.networking.model.request.BookmarkArticleRequest
import com.belririx.networking.model.response.ArticleNodeResponse
import com.belririx.networking.model.response.ArticleResponse
import com.belririx.networking.model.response.BookmarkedArticlesResponse
import com.belririx.networking.model.response.SingleArticleResponse
import com.belririx.networking.network.article.ArticleNetwork
import com.belririx.networking.toOutcome

/**
 * The language is read from AppConfiguration on each call rather than stored, so a language change
 * applies to the next request made.
 */
class ArticleRemoteDataSource(
    private val articleNetwork: ArticleNetwork,
    private val appConfiguration: AppConfiguration
) {

    /**
     * Only the current language code is passed, by name; the result is the response list as
     * returned.
     */
    suspend fun getArticles(): Outcome<List<ArticleResponse>> {
        val language = appConfiguration.language.code
        val networkResponse = articleNetwork.getArticles(languageCode = language)
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                Outcome.Success(networkResponse.data)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    /**
     * No language code is sent here; the language is expressed only by which endpoint is chosen.
     * The page and a possibly null issueId are forwarded unchanged.
     */
    suspend fun getArticlesForIssue(
        page: Int,
        issueId: String?
    ): Outcome<List<ArticleResponse>> {
        // Every language other than English is served by the Spanish issue endpoint
        val networkResponse =
            if (appConfiguration.language != FlavorConfig.Language.ENGLISH)
                articleNetwork.getArticlesForSpanishIssue(
                    page,
                    issueId
                )
            else
                articleNetwork.getArticlesForIssue(
                    page,
                    issueId
                )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                Outcome.Success(networkResponse.data)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    /**
     * The result is a list even though one article is requested. A null articleId or cookie is
     * forwarded as is.
     */
    suspend fun getSingleArticle(
        articleId: String?,
        cookie: String?
    ): Outcome<List<SingleArticleResponse>> {
        val networkResponse = articleNetwork.getSingleArticle(
            articleId,
            cookie
        )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                Outcome.Success(networkResponse.data)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    /**
     * The last four filters default to null, so callers using only topic, step and region filters
     * can omit them.
     */
    suspend fun getFilteredArticles(
        page: Int,
        searchValue: String?,
        topicIds: List<String>?,
        stepIds: List<String>?,
        regionIds: List<String>?,
        magazineIssueIds: List<String>? = null,
        formatFilter: String? = null,
        publicationDateMin: String? = null,
        publicationDateMax: String? = null
    ): Outcome<List<ArticleResponse>> {
        val language = appConfiguration.language.code
        // Arguments are positional and several share the type String? or List<String>?, so the
        // language must stay between magazineIssueIds and formatFilter. A different order in
        // ArticleNetwork.getArticles would still compile but send values to the wrong parameters.
        val networkResponse = articleNetwork.getArticles(
            page,
            searchValue,
            topicIds,
            stepIds,
            regionIds,
            magazineIssueIds,
            language,
            formatFilter,
            publicationDateMin,
            publicationDateMax
        )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                Outcome.Success(networkResponse.data)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    /**
     * userId and cookie are forwarded unchanged, and the bookmark list is returned exactly as
     * received.
     */
    suspend fun getBookmarkedArticles(
        userId: String?,
        cookie: String?
    ): Outcome<List<BookmarkedArticlesResponse>> {
        val networkResponse = articleNetwork.getBookmarkedArticles(
            userId,
            cookie
        )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                Outcome.Success(networkResponse.data)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    suspend fun bookmarkArticle(
        cookie: String?,
        token: String?,
        bookmarkArticleRequest: BookmarkArticleRequest?
    ): Outcome<Unit> {
        val networkResponse = articleNetwork.bookmarkArticle(
            cookie,
            token,
            bookmarkArticleRequest
        )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                networkResponse.data
                // Callers learn only that the request succeeded; whatever the response body holds
                // is not passed on.
                Outcome.Success(Unit)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    suspend fun unBookmarkArticle(
        cookie: String?,
        token: String?,
        bookmarkArticleRequest: BookmarkArticleRequest?
    ): Outcome<Unit> {
        val networkResponse = articleNetwork.unBookmarkArticle(
            cookie,
            token,
            bookmarkArticleRequest
        )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                networkResponse.data
                // As with bookmarking, success is reduced to Unit and the response body is not
                // returned.
                Outcome.Success(Unit)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }

    suspend fun getNodeArticle(
        nodeId: Int
    ): Outcome<ArticleNodeResponse> {
        // The numeric id is sent as its decimal string, so 42 becomes "42".
        val networkResponse = articleNetwork.getNodeArticle(
            nodeId = nodeId.toString()
        )
        return when (networkResponse) {
            is NetworkResponse.Success -> {
                Outcome.Success(networkResponse.data)
            }
            is NetworkResponse.Error -> networkResponse.toOutcome()
        }
    }
}
