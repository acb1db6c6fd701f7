/*
 * Content-type function that returns null for every item it is given.
 */
package com.ixdetra.archive

private object ItemsDefaultContentType : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
