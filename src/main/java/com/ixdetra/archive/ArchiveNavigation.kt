/*
 * Navigation events the archive screen emits, each with a route that defaults to empty.
 */
package com.ixdetra.archive

import com.belririx.data.navigation.Screen

sealed class ArchiveNavigation(val route: String = "") {
    data object Back : ArchiveNavigation()
    data object AllFilters : ArchiveNavigation(Screen.AllFilters.route)
    /**
     * The route is the article route plus "/" and the id, so id 42 ends in "/42".
     */
    data class Article(val articleId: Int) : ArchiveNavigation(Screen.Article.route + "/$articleId")
    data class ShareArticle(val sharedArticleContent: String) : ArchiveNavigation()
}
