/*
 * Supplies a do-nothing callback for a single String, which goes unused.
 */
package com.ixdetra.app.presentation.playlist

private object PlaylistScreenContentPreview5 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
