/*
 * Publishes each received list as the related articles, with titles and content formatted from
 * HTML.
 */
package com.ixdetra.article

import com.belririx.core.utils.formatFromHtml
import com.belririx.data.model.Article
import kotlinx.coroutines.flow.FlowCollector

internal class RelatedArticlesCollector(private val viewModel: ArticleViewModel) :
    FlowCollector<List<Article>> {
    override suspend fun emit(value: List<Article>) {
        val maxArticles = 7 // Maximum of 7 other articles to be shown
        // take keeps the first seven in order; shorter or empty lists pass whole.
        viewModel._relatedArticles.emit(
            value.take(maxArticles)
                .map { it.copy(title = it.title.formatFromHtml(), content = it.content.formatFromHtml()) }
        )
    }
}
