/*
 * Binds one article to the bookmark callback, giving the card a no-argument handler.
 */
package com.ixdetra.archive

import com.belririx.data.model.Article

internal class BookmarkClickAction(
    private val onBookmarkClicked: (Article) -> Unit,
    private val article: Article,
) : () -> Unit {
    override fun invoke() = onBookmarkClicked(article)
}
