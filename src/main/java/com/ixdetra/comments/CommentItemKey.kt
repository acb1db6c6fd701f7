/*
 * Turns an index into a list key by passing the index and element to key.
 */
package com.ixdetra.comments

public class CommentItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(i, items[i])
    }
}
