/*
 * A click handler for previews. Invoking it does nothing and returns at once.
 */
package com.ixdetra.app.presentation.playlist

internal object PreviewNoOpAction : () -> Unit{

    override fun invoke() { /* no-op */ }
}
