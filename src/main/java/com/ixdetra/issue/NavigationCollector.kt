/*
 * Turns each emitted issue navigation event into an action: a route change, a link share, a toast
 * or a back step, handled in the order events arrive.
 */
package com.ixdetra.issue

import android.content.Context
import androidx.navigation.NavController
import com.belririx.core.utils.createToast
import com.belririx.core.utils.shareLink
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationCollector(
    private val navController: NavController,
    private val context: Context,
    private val billingErrorMessage: String,
) : FlowCollector<IndividualIssueNavigation> {
    override suspend fun emit(navigation: IndividualIssueNavigation) {
        when (navigation) {
            // Subscription, PDF, article and issue events all navigate to the route each one
            // carries.
            IndividualIssueNavigation.Subscription,
            is IndividualIssueNavigation.PDF,
            is IndividualIssueNavigation.Article,
            is IndividualIssueNavigation.IndividualIssue,
            -> navController.navigate(navigation.route)

            is IndividualIssueNavigation.ShareArticle ->
                shareLink(context, navigation.sharedArticleContent)

            // Shows the message given at construction, not one taken from the event.
            IndividualIssueNavigation.BillingError ->
                context.createToast(billingErrorMessage)

            IndividualIssueNavigation.Back -> navController.navigateUp()
        }
    }
}
