/*
 * Declares the Retrofit endpoints for article content: paged, filterable listings, single
 * articles, per-user saved lists, bookmark toggling and raw node fetches. Each call is a suspend
 * function, so callers run it from a coroutine and get the decoded body or an exception. Calls
 * tied to a user send the session in a Cookie header, and the bookmark writes also send an
 * X-CSRF-Token header.
 */
package com.belririx.networking.network.article

import com.belririx.networking.model.request.BookmarkArticleRequest
import com.belririx.networking.model.response.ArticleNodeResponse
import com.belririx.networking.model.response.ArticleResponse
import com.belririx.networking.model.response.BookmarkedArticlesResponse
import com.belririx.networking.model.response.SingleArticleResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticleApi {

    /**
     * Retrofit drops a query parameter whose value is null and repeats a List parameter once per
     * element, so every filter is optional and two regions become
     * field_regions[]=3&field_regions[]=7. Callers that omit sortBy and sortOrder get the newest
     * publication date first.
     */
    @GET("/mobile/content")
    suspend fun getArticles(
        @Query("page") page: Int,
        @Query("search") search: String?,
        @Query("type[]") type: String?,
        @Query("field_topics_1[]") topicIds: List<String>?,
        @Query("field_regions[]") regionIds: List<String>?,
        @Query("field_magazine_issue[]") magazineIssueIds: List<String>?,
        @Query("field_steps_traditions_concepts[]") stepIds: List<String>?,
        @Query("sort_by") sortBy: String? = "field_publication_date",
        @Query("sort_order") sortOrder: String? = "DESC",
        @Query("search_api_language[]") languageCode: String?,
        @Query("field_audio_file_op") audioFileParam: String?,
        @Query("field_publication_date[min]") publicationDateMin: String?,
        @Query("field_publication_date[max]") publicationDateMax: String?
    ): List<ArticleResponse>

    @GET("/mobile/content")
    suspend fun getArticlesForIssue(
        @Query("page") page: Int,
        @Query("type[]") type: String?,
        @Query("field_magazine_issue[]") issueId: String?
    ): List<ArticleResponse>

    /**
     * The Spanish issue key has no [] suffix, so the single issueId goes out as a plain parameter.
     */
    @GET("/mobile/content")
    suspend fun getArticlesForSpanishIssue(
        @Query("page") page: Int,
        @Query("type[]") type: String?,
        @Query("field_magazine_issue_es") issueId: String?
    ): List<ArticleResponse>

    @GET("/mobile/article/{article_id}")
    suspend fun getSingleArticle(
        @Header("Cookie") cookie: String?,
        @Path("article_id") articleId: String?
    ): List<SingleArticleResponse>

    @GET("/mobile/saved-articles/{userId}")
    suspend fun getBookmarkedArticles(
        @Header("Cookie") cookie: String?,
        @Path("userId") userId: String?
    ): List<BookmarkedArticlesResponse>

    /**
     * Flag and unflag take the same request body and both decode the reply as a list of
     * BookmarkedArticlesResponse.
     */
    @POST("/mobile/flag?_format=json")
    suspend fun bookmarkArticle(
        @Header("Cookie") cookie: String?,
        @Header("X-CSRF-Token") token: String?,
        @Body bookmarkArticleRequest: BookmarkArticleRequest?,
    ): List<BookmarkedArticlesResponse>

    @POST("/mobile/unflag?_format=json")
    suspend fun unBookmarkArticle(
        @Header("Cookie") cookie: String?,
        @Header("X-CSRF-Token") token: String?,
        @Body bookmarkArticleRequest: BookmarkArticleRequest?,
    ): List<BookmarkedArticlesResponse>

    /**
     * With no leading slash, Retrofit resolves this path under the base URL's path, not the host
     * root the other endpoints use.
     */
    @GET("node/{nodeId}?_format=json")
    suspend fun getNodeArticle(
        @Path("nodeId") nodeId: String?
    ): ArticleNodeResponse
}
