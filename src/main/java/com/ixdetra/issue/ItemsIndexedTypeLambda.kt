package com.ixdetra.issue

internal class ItemsIndexedTypeLambda<T>(
  private val items: List<T>,
) : Function1<Int, Any?> {
  // Every item has the same (null) content type; the lookup still checks the index.
  override fun invoke(index: Int): Any? {
    // The read makes an out-of-range index throw instead of returning null.
    items[index]
    return null
  }
}
