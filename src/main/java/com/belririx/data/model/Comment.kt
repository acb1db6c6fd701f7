/*
 * Immutable record of one comment: author, date, content and ownership flag.
 */
package com.belririx.data.model

data class Comment(
    val id: Int,
    val isCommentOwner: Boolean,
    val author: String,
    val date: String,
    val content: String
)
