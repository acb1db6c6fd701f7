/*
 * Loads the articles related to a given one in two repository steps. If either step fails, it
 * shows a placeholder; otherwise it emits the related articles with their current bookmark flags.
 */
package com.ixdetra.article

import com.belririx.core.Outcome
import com.belririx.data.model.Article
import kotlinx.coroutines.flow.firstOrNull

/**
 * Wrapper for loading and hydrating related articles.
 */
internal suspend fun ArticleViewModel.loadRelatedArticles(article: Article?) {
    if (article == null) return
    when (val query = articleRepository.getRelatedArticlesQuery(article.id)) {
        is Outcome.Error -> loadRelatedArticlesPlaceholder()

        is Outcome.Success ->
            when (val relatedOutcome = articleRepository.getRelatedArticles(article.id, query.value)) {
                is Outcome.Error -> loadRelatedArticlesPlaceholder()

                is Outcome.Success ->
                    RelatedArticlesCollector(this).emit(relatedOutcome.value.map { related ->
                        val hydrated = articleRepository.getArticle(related.id.toString()).firstOrNull()
                        // The bookmark flag comes from the fetched article only when its id
                        // matches. If nothing was fetched or the ids differ, the related item is
                        // kept as returned.
                        if (related.id == hydrated?.id) related.copy(isBookmarked = hydrated.isBookmarked) else related
                    })
            }
    }
}
