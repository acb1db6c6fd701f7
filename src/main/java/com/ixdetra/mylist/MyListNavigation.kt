/*
 * Maps my-list destinations to route strings built from Screen routes.
 */
package com.ixdetra.mylist

import com.belririx.data.navigation.Screen

sealed class MyListNavigation(val route: String = "") {
    object SignIn: MyListNavigation(Screen.Login.route)
    object BrowseApp: MyListNavigation(Screen.Archive.route)
    data class Article(val articleId: Int): MyListNavigation(Screen.Article.route.plus("/$articleId"))
    /**
     * Keeps the empty default route; the shared text travels in sharedContent instead.
     */
    data class ShareArticle(val sharedContent: String): MyListNavigation()
}
