package com.belririx.data.mapper

import com.belririx.core.utils.emptyString
import com.belririx.data.model.Comment
import com.belririx.data.model.toCommentDate
import com.belririx.networking.model.request.CreateCommentRequest
import com.belririx.networking.model.request.Target
import com.belririx.networking.model.response.CommentsResponse
import com.belririx.networking.model.response.Value
import java.util.Locale

/**
 * Each response field is a list, and only its first element is read. A missing id gives 0.
 * isCommentOwner is true only when the first user target id equals localUserId.
 */
fun CommentsResponse.toComment(localUserId: String?, locale: Locale): Comment {
    return Comment(
        id = this.cid.firstOrNull()?.value ?: 0,
        isCommentOwner = this.userId.firstOrNull()?.targetId == localUserId,
        author = this.fieldName.firstOrNull()?.value ?: emptyString(),
        date = this.created.firstOrNull()?.value?.toCommentDate(locale) ?: emptyString(),
        content = this.commentBody.firstOrNull()?.value?.toString() ?: emptyString()
    )
}

/**
 * The article id becomes the single target entity. The name goes into the name field.
 */
fun createCommentRequest(
    articleId: Int,
    name: String,
    content: String
): CreateCommentRequest {
    return CreateCommentRequest(
        entityId = listOf(Target(targetId = articleId)),
        fieldName = listOf(Value(value = name)),
        commentBody = listOf(Value(value = content))
    )
}
