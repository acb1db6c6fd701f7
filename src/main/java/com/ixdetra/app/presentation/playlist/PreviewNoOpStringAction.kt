/*
 * A handler taking a String that discards it and does nothing, for previews.
 */
package com.ixdetra.app.presentation.playlist

internal object PreviewNoOpStringAction : (String) -> Unit {

    override fun invoke(p1: String) { /* no-op */ }
}
