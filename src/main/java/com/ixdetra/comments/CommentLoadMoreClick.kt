/*
 * Forwards each call unchanged to the wrapped load-more callback.
 */
package com.ixdetra.comments

internal class CommentLoadMoreClick(
    private val onLoadMoreClicked: () -> Unit,
) : () -> Unit by onLoadMoreClicked
