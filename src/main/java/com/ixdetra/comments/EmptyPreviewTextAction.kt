/*
 * A single shared handler that accepts a string and ignores it.
 */
package com.ixdetra.comments

@Suppress("unused")
private object EmptyPreviewTextAction : (String) -> Unit by {}
