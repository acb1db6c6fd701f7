/*
 * Lists the destinations the web exclusives screen can request. Article routes to the article id,
 * while Back and ShareArticle keep the empty default route.
 */
package com.ixdetra.webexclusives

import com.belririx.data.navigation.Screen

sealed class WebExclusivesNavigation(val route: String = "") {
  object Back : WebExclusivesNavigation()
  data class Article(val articleId: Int) : WebExclusivesNavigation(
    Screen.Article.route + "/$articleId"
  )

  data class ShareArticle(val sharedArticleContent: String) : WebExclusivesNavigation()
}
