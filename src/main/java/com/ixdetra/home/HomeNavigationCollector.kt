/*
 * Consumes HomeNavigation events as a FlowCollector, so it can be passed to a flow's collect.
 * Every destination event navigates the NavController to that event's own route, and a Share event
 * hands the daily quote to shareLink with the Context instead of navigating.
 */
package com.ixdetra.home

import android.content.Context
import androidx.navigation.NavController
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.shareLink
import kotlinx.coroutines.flow.FlowCollector

class HomeNavigationCollector(
    private val navController: NavController,
    private val context: Context
) : FlowCollector<HomeNavigation> {
    override suspend fun emit(value: HomeNavigation) {
        when (value) {
            HomeNavigation.CheckList,
            HomeNavigation.SobrietyCalculator,
            HomeNavigation.SobrietyAnniversary,
            HomeNavigation.PastIssues,
            HomeNavigation.Quotes,
            HomeNavigation.MyAccount,
            is HomeNavigation.IndividualIssue,
            HomeNavigation.Archive,
            HomeNavigation.WebExclusives,
            HomeNavigation.SignIn,
            HomeNavigation.Subscribe -> navController.navigate(value.route)

            is HomeNavigation.Share -> {
                // A null dailyQuote is replaced by emptyString(), so shareLink is still called
                // instead of skipped.
                shareLink(context, value.dailyQuote ?: emptyString())
            }
        }
    }
}
