/*
 * Each subtype is a destination or action the article screen can request, with a route string;
 * empty-route subtypes are told apart only by type.
 */
package com.ixdetra.article.model

import com.belririx.data.navigation.Screen

sealed class ArticleNavigation(val route: String = "") {
    object Back : ArticleNavigation(route = "")
    object SignIn : ArticleNavigation(route = Screen.Login.route)
    object Subscribe : ArticleNavigation(route = Screen.Subscription.route)
    object Error : ArticleNavigation(route = "")
    object SubmitStory : ArticleNavigation(route = "")

    data class Comments(val articleId: Int) : ArticleNavigation(
        route = "${Screen.Comments.route}?${Screen.Comments.navArgument}=$articleId"
    )

    data class ShareArticle(
        val sharedArticleContent: String
    ) : ArticleNavigation(route = "")

    /**
     * A null issueId is interpolated as the text null, e.g. Article(42) yields
     * route/42?issue_id=null.
     */
    data class Article(val articleId: Int, val issueId: Int? = null) : ArticleNavigation(
        route = "${Screen.Article.route}/${articleId}?issue_id=${issueId}"
    )
}
