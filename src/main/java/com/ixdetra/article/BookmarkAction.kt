/*
 * Wraps a bookmark callback and one article into a no-argument function that passes that article.
 */
package com.ixdetra.article

import com.belririx.data.model.Article

class BookmarkAction(
    private val onBookmarkClicked: (Article?) -> Unit,
    private val mainArticle: Article?
) : () -> Unit {
    override fun invoke() =
        onBookmarkClicked(mainArticle)
}
