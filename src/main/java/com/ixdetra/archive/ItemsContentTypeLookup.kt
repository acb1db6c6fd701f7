/*
 * Adapts a per-article content-type function to an index-based lookup that reads items by
 * position.
 */
package com.ixdetra.archive

import com.belririx.data.model.Article

private class ItemsContentTypeLookup(
    private val contentType: (Article) -> Any?,
    private val items: List<Article>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
