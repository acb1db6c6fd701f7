/*
 * Turns archive navigation events collected from a flow into effects. Route events go to the
 * NavController, Back pops the stack, and share events open sharing through shareLink with the
 * given context.
 */
package com.ixdetra.archive

import android.content.Context
import androidx.navigation.NavController
import com.belririx.core.utils.shareLink
import kotlinx.coroutines.flow.FlowCollector

internal class ArchiveNavigationCollector(
    private val navController: NavController,
    private val context: Context,
) : FlowCollector<ArchiveNavigation> {
    override suspend fun emit(value: ArchiveNavigation) {
        when (value) {
            // The filters screen and an article screen are both opened by the route their event
            // carries.
            ArchiveNavigation.AllFilters, is ArchiveNavigation.Article ->
                navController.navigate(route = value.route)
            ArchiveNavigation.Back -> navController.popBackStack()
            is ArchiveNavigation.ShareArticle ->
                shareLink(context = context, sharedContent = value.sharedArticleContent)
        }
    }
}
