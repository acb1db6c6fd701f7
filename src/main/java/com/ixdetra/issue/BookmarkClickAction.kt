/*
 * Binds one article to the bookmark callback so a click can fire it without arguments.
 */
package com.ixdetra.issue

import com.belririx.data.model.Article

internal class BookmarkClickAction(
    private val onBookmarkClicked: (Article) -> Unit,
    private val relatedArticleData: Article,
) : () -> Unit {
    override fun invoke() = onBookmarkClicked(relatedArticleData)
}
