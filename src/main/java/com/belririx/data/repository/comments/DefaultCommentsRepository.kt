/*
 * Forwards each comment call to CommentsRemoteDataSource. Every call that takes a token also sends
 * the cookie stored in NetworkSharedPreferences. getComments passes its arguments straight through
 * with no cookie, and every Outcome comes back to the caller unchanged.
 */
package com.belririx.data.repository.comments

import com.belririx.core.Outcome
import com.belririx.core.utils.emptyString
import com.belririx.networking.datasource.CommentsRemoteDataSource
import com.belririx.networking.model.request.CreateCommentRequest
import com.belririx.networking.model.response.CommentsResponse
import com.belririx.networking.sharedprefs.NetworkSharedPreferences

class DefaultCommentsRepository(
    private val commentsRemoteDataSource: CommentsRemoteDataSource,
    private val networkSharedPreferences: NetworkSharedPreferences

): CommentsRepository {

    override suspend fun createComment(
        token: String,
        createCommentRequest: CreateCommentRequest
    ): Outcome<Unit> =
        commentsRemoteDataSource.createComment(networkSharedPreferences.getCookie() ?: emptyString(), token, createCommentRequest)

    override suspend fun getComments(articleId: Int, page: Int): Outcome<List<CommentsResponse>> =
        commentsRemoteDataSource.getComments(articleId, page)

    override suspend fun deleteComment(
        token: String,
        commentId: Int
    ): Outcome<Unit> =
        commentsRemoteDataSource.deleteComment(networkSharedPreferences.getCookie().orEmpty(), token, commentId)

    override suspend fun getMyComments(token: String): Outcome<List<CommentsResponse>> =
        commentsRemoteDataSource.getMyComments(networkSharedPreferences.getCookie() ?: emptyString(), token)
}
