/*
 * Retrofit declarations for the comment endpoints: a paged list for one article, creating a
 * comment, listing the caller's own comments and deleting one. The authenticated calls pass a
 * session cookie and a CSRF token as headers.
 */
package com.belririx.networking.network.comments

import com.belririx.networking.model.request.CreateCommentRequest
import com.belririx.networking.model.response.CommentsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {

    /**
     * article_id fills the path and page goes in as a query parameter.
     */
    @GET("/mobile/comments/{article_id}")
    suspend fun getComments(
        @Path("article_id") articleId: Int,
        @Query("page") page: Int,
    ) : List<CommentsResponse>

    /**
     * The _format=json query is fixed in the path, so every create request sends it.
     */
    @POST("/comment?_format=json")
    suspend fun createComment(
        @Header("Cookie") cookie: String,
        @Header("X-CSRF-Token") token: String,
        @Body createCommentRequest: CreateCommentRequest,
    )

    @GET("/mobile/comments/my")
    suspend fun getMyComments(
        @Header("Cookie") cookie: String,
        @Header("X-CSRF-Token") token: String,
    ) : List<CommentsResponse>

    @DELETE("/comment/{comment_id}")
    suspend fun deleteComment(
        @Header("Cookie") cookie: String,
        @Header("X-CSRF-Token") token: String,
        @Path("comment_id") commentId: Int
    ): Response<Unit>

}
