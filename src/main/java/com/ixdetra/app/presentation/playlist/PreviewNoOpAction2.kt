/*
 * A second click handler that does nothing, available for previews needing another action.
 */
package com.ixdetra.app.presentation.playlist

internal object PreviewNoOpAction2 : () -> Unit{

    override fun invoke() { /* no-op */ }
}
