/*
 * A single shared handler that accepts an index and ignores it.
 */
package com.ixdetra.comments

@Suppress("unused")
private object EmptyPreviewIndexAction : (Int) -> Unit by {}
