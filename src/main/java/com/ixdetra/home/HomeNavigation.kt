/*
 * Wraps navigation targets as sealed cases, each holding a route string from Screen. Only
 * IndividualIssue builds its route at runtime, and Share carries a quote instead of a route.
 */
package com.ixdetra.home

import com.belririx.data.navigation.Screen

sealed class HomeNavigation(val route: String = "") {
    object Archive : HomeNavigation(Screen.Archive.route)
    object CheckList : HomeNavigation(Screen.CheckList.route)
    object MyAccount : HomeNavigation(Screen.MyAccount.route)
    object PastIssues : HomeNavigation(Screen.PastIssues.route)
    object Quotes : HomeNavigation(Screen.Quotes.route)
    object SobrietyAnniversary : HomeNavigation(Screen.SobrietyAnniversary.route)
    object SobrietyCalculator : HomeNavigation(Screen.SobrietyCalculator.route)
    object Subscribe : HomeNavigation(Screen.Subscription.route)
    object WebExclusives : HomeNavigation(Screen.WebExclusives.route)
    object SignIn : HomeNavigation(Screen.Login.route)
    /**
     * The route is the Screen route plus a slash and the id; for example, id 42 gives
     * Screen.IndividualIssue.route + "/42".
     */
    data class IndividualIssue(val issueId: String) :
        HomeNavigation(Screen.IndividualIssue.route + "/$issueId")

    /**
     * Keeps the default empty route, so its only payload is the quote, which may be null.
     */
    data class Share(val dailyQuote: String?) : HomeNavigation()
}
