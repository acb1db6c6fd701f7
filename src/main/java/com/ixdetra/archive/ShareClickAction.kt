/*
 * Binds one article to the share callback and passes its id and title on each click.
 */
package com.ixdetra.archive

import com.belririx.data.model.Article

internal class ShareClickAction(
    private val onShareClicked: (Int, String) -> Unit,
    private val article: Article,
) : () -> Unit {
    override fun invoke() = onShareClicked(article.id, article.title)
}
