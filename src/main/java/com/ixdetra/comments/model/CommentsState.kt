/*
 * Models comment loading state as loading, a loaded list of comments, or empty.
 */
package com.ixdetra.comments.model

import com.belririx.data.model.Comment

sealed class CommentsState {
    object Loading : CommentsState()
    data class Loaded(val comments: List<Comment>) : CommentsState()
    object Empty : CommentsState()
}
