/*
 * Binds one article so that a no-argument click reports its id and title to the share callback.
 */
package com.ixdetra.issue

import com.belririx.data.model.Article

internal class ShareClickAction(
    private val onShareClicked: (Int, String) -> Unit,
    private val relatedArticleData: Article,
) : () -> Unit {
    override fun invoke() = onShareClicked(relatedArticleData.id, relatedArticleData.title)
}
