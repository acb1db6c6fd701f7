/*
 * Pairs a list of local articles with a list of filtered articles.
 */
package com.ixdetra.archive.model

import com.belririx.data.model.Article

data class ArchiveArticlesState(
    val localArticles: List<Article>,
    val filteredArticles: List<Article>
)
