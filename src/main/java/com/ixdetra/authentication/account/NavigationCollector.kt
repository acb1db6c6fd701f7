/*
 * Carries out each MyAccountNavigation event collected from the view model. In-app destinations go
 * through navController. Contact, privacy policy, bug report, license and billing-error events
 * leave the navigation graph through a browser, an email, an activity start or a toast, using the
 * strings passed to the constructor. The flow calls emit once for each event.
 */
package com.ixdetra.authentication.account

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.belririx.core.utils.BrowserUtils
import com.belririx.core.utils.createEmail
import com.belririx.core.utils.createToast
import kotlinx.coroutines.flow.FlowCollector

@Suppress("LongParameterList")
internal class NavigationCollector(
    private val navController: NavController,
    private val context: Context,
    private val contactUsUrl: String,
    private val reportBugSubject: String,
    private val billingErrorMessage: String,
    private val privacyPolicyUrl: String
) : FlowCollector<MyAccountNavigation> {
    override suspend fun emit(navigation: MyAccountNavigation) {
        // Most branches compare a single value with ==. ReportBug is matched with is because it
        // carries an email, and an event that matches no branch does nothing.
        when {
            navigation == MyAccountNavigation.Back -> navController.navigateUp()
            // These five events share one action: navigating to the route each event supplies.
            navigation == MyAccountNavigation.CommentDisplayName ||
                navigation == MyAccountNavigation.Subscribe ||
                navigation == MyAccountNavigation.MyComments ||
                navigation == MyAccountNavigation.SignIn ||
                navigation == MyAccountNavigation.NotificationsPreferences -> navController.navigate(navigation.route)
            navigation == MyAccountNavigation.ContactUs -> BrowserUtils.openInBrowser(context, contactUsUrl)
            navigation is MyAccountNavigation.ReportBug -> context.createEmail(reportBugSubject, navigation.email)
            navigation == MyAccountNavigation.ThirdPartyLibraries ->
                context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            // Logout pops the back stack rather than navigating to a route.
            navigation == MyAccountNavigation.Logout -> navController.popBackStack()
            navigation == MyAccountNavigation.BillingError -> context.createToast(billingErrorMessage)
            navigation == MyAccountNavigation.PrivacyPolicy -> BrowserUtils.openInBrowser(context, privacyPolicyUrl)
        }
    }
}
