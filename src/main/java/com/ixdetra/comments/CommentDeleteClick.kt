/*
 * Binds one comment's id to a delete callback, yielding a no-argument click handler.
 */
package com.ixdetra.comments

import com.belririx.data.model.Comment

internal class CommentDeleteClick(
    private val onDeleteCommentClicked: (Int) -> Unit,
    private val comment: Comment,
) : () -> Unit by { onDeleteCommentClicked(comment.id) }
