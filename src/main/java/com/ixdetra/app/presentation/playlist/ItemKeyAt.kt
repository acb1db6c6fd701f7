/*
 * Turns a per-episode key function into an index-based one by reading items[i] first.
 */
package com.ixdetra.app.presentation.playlist

import com.belririx.data.model.Episode

class ItemKeyAt(
    private val key: (Episode) -> Any,
    private val items: List<Episode>
) : (Int) -> Any {

    override fun invoke(i: Int): Any = key(items[i])
}
