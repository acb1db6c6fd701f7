/*
 * Supplies a no-argument callback whose invocation performs no work at all.
 */
package com.ixdetra.app.presentation.playlist

private object PlaylistScreenArticleContentPreview8 : Function0<Unit> {
    override fun invoke() {}
}
