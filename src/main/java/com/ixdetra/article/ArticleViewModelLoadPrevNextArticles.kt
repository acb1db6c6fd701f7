package com.ixdetra.article

import com.belririx.data.model.Article

internal suspend fun ArticleViewModel.loadPrevNextArticles(articles: List<Article>) {
    // Articles without fieldInEveryIssue come first, then those with it;
    // each group is ordered by descending id.
    val articleIds = (articles.filter { article -> article.fieldInEveryIssue == null }
        .sortedByDescending { article -> article.id }
        .map { article -> article.id } +
        articles.filter { article -> article.fieldInEveryIssue != null }
            .sortedByDescending { article -> article.id }
            .map { article -> article.id })

    val index = articleIds.indexOf(articleId.toInt())

    // An id not in the list emits nothing. At either end getOrNull emits null, e.g. index 0 gives
    // no previous article.
    if (index >= 0) {
        _previousArticleId.emit(articleIds.getOrNull(index - 1))
        _nextArticleId.emit(articleIds.getOrNull(index + 1))
    }
}
