/*
 * A single shared click handler that does nothing when invoked.
 */
package com.ixdetra.comments

private object CommentRowPreviewClick : () -> Unit by {}
