/*
 * Adapts CommentsNetwork calls to Outcome results: success data is wrapped unchanged in
 * Outcome.Success and errors go through toOutcome. Creating, deleting and listing a user's own
 * comments take a cookie and token, while reading an article's comments needs only the article id
 * and page.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.model.request.CreateCommentRequest
import com.belririx.networking.model.response.CommentsResponse
import com.belririx.networking.network.comments.CommentsNetwork
import com.belririx.networking.toOutcome

class CommentsRemoteDataSource(
    private val commentsNetwork: CommentsNetwork,
) {
    /**
     * Cookie comes before token here, the reverse of the auth calls' parameter order, and both are
     * forwarded in this same order.
     */
    suspend fun createComment(
        cookie: String,
        token: String,
        createCommentRequest: CreateCommentRequest
    ) = when (val response = commentsNetwork.createComment(cookie, token, createCommentRequest)) {
        is NetworkResponse.Success -> Outcome.Success(response.data)
        is NetworkResponse.Error -> response.toOutcome()
    }

    suspend fun deleteComment(cookie: String, token: String, commentId: Int) =
        when (val response = commentsNetwork.deleteComment(cookie, token, commentId)) {
            is NetworkResponse.Success -> Outcome.Success(response.data)
            is NetworkResponse.Error -> response.toOutcome()
        }

    /**
     * No credentials are sent; page is passed on as given, with no range check here.
     */
    suspend fun getComments(articleId: Int, page: Int): Outcome<List<CommentsResponse>> =
        when (val response = commentsNetwork.getComments(articleId, page)) {
            is NetworkResponse.Success -> Outcome.Success(response.data)
            is NetworkResponse.Error -> response.toOutcome()
        }

    suspend fun getMyComments(cookie: String, token: String): Outcome<List<CommentsResponse>> =
        when (val response = commentsNetwork.getMyComments(cookie, token)) {
            is NetworkResponse.Success -> Outcome.Success(response.data)
            is NetworkResponse.Error -> response.toOutcome()
        }
}
