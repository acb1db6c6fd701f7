/*
 * Flips the captured article's bookmark flag and saves it with the current user. It then mirrors
 * the new flag into the related list and into the shown main article.
 */
package com.ixdetra.article

import com.belririx.data.model.Article

internal class BookmarkToggler(
    private val viewModel: ArticleViewModel,
    private val article: Article?,
) {
    suspend fun toggle() {
        article ?: return
        val toggledArticle = article.copy(isBookmarked = !article.isBookmarked)
        viewModel.articleRepository.update(toggledArticle, viewModel._user.value)

        // Matching entries take the captured article's flipped flag, whatever their own flag was.
        val updatedRelated = viewModel._relatedArticles.value.map {
            if (it.id == article.id) it.copy(isBookmarked = !article.isBookmarked) else it
        }
        viewModel._relatedArticles.value = updatedRelated
        // The observer publishes only the first article, so the shown main article is updated here.
        viewModel._mainArticle.value?.takeIf { it.id == article.id }?.let {
            viewModel._mainArticle.value = it.copy(isBookmarked = !article.isBookmarked)
        }
    }
}
