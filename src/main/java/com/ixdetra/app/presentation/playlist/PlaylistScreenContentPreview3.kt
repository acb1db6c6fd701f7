/*
 * Supplies a callback taking two Int values that ignores both entirely.
 */
package com.ixdetra.app.presentation.playlist

private object PlaylistScreenContentPreview3 : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {}
}
