package com.belririx.networking.network.comments

import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import com.belririx.networking.model.request.CreateCommentRequest
import retrofit2.HttpException

/**
 * Each call is wrapped by performRequest. The result types are inferred from it, except
 * deleteComment's, which is declared.
 */
class CommentsNetwork(
    private val commentsApi: CommentsApi
): RequestExecutor {

    suspend fun getComments(articleId: Int, page: Int) = performRequest {
        commentsApi.getComments(articleId, page)
    }

    suspend fun createComment(
        cookie: String,
        token: String,
        createCommentRequest: CreateCommentRequest
    ) = performRequest {
        commentsApi.createComment(cookie, token, createCommentRequest)
    }

    suspend fun getMyComments(cookie: String, token: String) = performRequest {
        commentsApi.getMyComments(cookie, token)
    }

    // The response body is discarded; only success or failure is reported.
    suspend fun deleteComment(cookie: String, token: String, commentId: Int): NetworkResponse<Unit> = performRequest {
        // A non-2xx status comes back inside the returned Response, so it is thrown here for
        // performRequest to report as an error.
        commentsApi.deleteComment(cookie, token, commentId).let { if (!it.isSuccessful) throw HttpException(it) }
    }

}
