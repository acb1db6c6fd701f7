/*
 * Turns an index-and-item key function into an index-only one by looking up the item.
 */
package com.ixdetra.issue

internal class ItemsIndexedKeyLambda<T>(private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {
  public override fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
