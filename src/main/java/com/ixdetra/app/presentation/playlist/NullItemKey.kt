/*
 * A key function that ignores its argument and always returns null.
 */
package com.ixdetra.app.presentation.playlist

object NullItemKey : (Any) -> Nothing? {

    override fun invoke(p1: Any): Nothing? = null
}
