/*
 * Carries out article-screen navigation events as they are collected from a flow. Comments,
 * sign-in, subscribe and article events navigate to their route. Sharing and story submission go
 * to shareLink and BrowserUtils with the context. An error shows a toast and then navigates up.
 * Any event type not matched here does nothing.
 */
package com.ixdetra.article

import android.content.Context

import androidx.navigation.NavController

import com.ixdetra.article.model.ArticleNavigation
import com.belririx.core.utils.BrowserUtils
import com.belririx.core.utils.createToast
import com.belririx.core.utils.shareLink

import kotlinx.coroutines.flow.FlowCollector

class NavigationCollector(
    private val navController: NavController,
    private val context: Context,
    private val submitUrl: String,
    private val errorMessage: String
) : FlowCollector<ArticleNavigation> {
    override suspend fun emit(value: ArticleNavigation) {
        when {
            value is ArticleNavigation.Comments ||
                value is ArticleNavigation.SignIn ||
                value is ArticleNavigation.Subscribe ||
                value is ArticleNavigation.Article -> navController.navigate(value.route)

            value is ArticleNavigation.ShareArticle -> shareLink(context, value.sharedArticleContent)

            // Opens the submitUrl given at construction, not anything carried by the event.
            value is ArticleNavigation.SubmitStory -> BrowserUtils.openInBrowser(context, submitUrl)

            value is ArticleNavigation.Error -> {
                context.createToast(errorMessage)
                navController.navigateUp()
            }

            value is ArticleNavigation.Back -> navController.navigateUp()
        }
    }
}
