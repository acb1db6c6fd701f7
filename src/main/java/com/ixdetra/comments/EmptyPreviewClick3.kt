/*
 * A single shared click handler with an empty body and no effect.
 */
package com.ixdetra.comments

private object EmptyPreviewClick3 : () -> Unit by {}
