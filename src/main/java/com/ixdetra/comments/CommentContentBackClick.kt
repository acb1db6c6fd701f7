/*
 * Wraps a back-click callback so each call is forwarded to it unchanged.
 */
package com.ixdetra.comments

private class CommentContentBackClick(
    private val onBackClicked: () -> Unit,
) : () -> Unit by onBackClicked
