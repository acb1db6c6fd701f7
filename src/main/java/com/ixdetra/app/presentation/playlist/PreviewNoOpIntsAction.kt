/*
 * A handler taking two Ints that ignores both arguments, for previews.
 */
package com.ixdetra.app.presentation.playlist

internal object PreviewNoOpIntsAction : (Int, Int) -> Unit {

    override fun invoke(p1: Int, p2: Int) { /* no-op */ }
}
