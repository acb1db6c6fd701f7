/*
 * Declares comment operations that each return an Outcome. Creating, deleting and listing one's
 * own comments take a token, while fetching an article's comments is paged by number and takes
 * none.
 */
package com.belririx.data.repository.comments

import com.belririx.core.Outcome
import com.belririx.networking.model.request.CreateCommentRequest
import com.belririx.networking.model.response.CommentsResponse

interface CommentsRepository {

    suspend fun createComment(token: String, createCommentRequest: CreateCommentRequest): Outcome<Unit>

    suspend fun getComments(articleId: Int, page: Int): Outcome<List<CommentsResponse>>

    suspend fun deleteComment(token: String, commentId: Int): Outcome<Unit>

    suspend fun getMyComments(token: String): Outcome<List<CommentsResponse>>
}
