/*
 * Turns a per-article key function into an index lookup; the index must be within items.
 */
package com.ixdetra.archive

import com.belririx.data.model.Article

private class ItemsKeyLookup(
    private val key: (Article) -> Any,
    private val items: List<Article>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
