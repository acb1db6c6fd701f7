/*
 * Adapts a card click into the article-id callback for one bound article.
 */
package com.ixdetra.archive

import com.belririx.data.model.Article

internal class ArticleClickAction(
    private val onArticleClicked: (Int) -> Unit,
    private val article: Article,
) : (Int) -> Unit {
    /**
     * The index argument is ignored; the captured article's id is always reported.
     */
    override fun invoke(index: Int) = onArticleClicked(article.id)
}
