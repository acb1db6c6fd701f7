/*
 * Turns a per-episode content-type function into an index lookup. The index must fall inside
 * items' bounds.
 */
package com.ixdetra.app.presentation.playlist

import com.belririx.data.model.Episode

class ItemContentTypeAt(
    private val contentType: (Episode) -> Any,
    private val items: List<Episode>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any = contentType(items[i])
}
