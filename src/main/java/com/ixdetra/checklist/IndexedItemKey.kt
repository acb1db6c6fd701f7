/*
 * Turns a key function that takes an index and an item into one that takes only an index, by
 * looking up the item in a list.
 */
package com.ixdetra.checklist

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
