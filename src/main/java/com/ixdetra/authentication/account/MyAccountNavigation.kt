/*
 * Each subtype is an action the account screen can request, holding a route string; Screen-backed
 * entries reuse that screen's route, while the empty-route ones, including ReportBug with its
 * email, are distinguished only by type.
 */
package com.ixdetra.authentication.account

import com.belririx.data.navigation.Screen

sealed class MyAccountNavigation(val route: String = "") {
    object SignIn : MyAccountNavigation(route = Screen.Login.route)
    object Back : MyAccountNavigation(route = "")
    object NotificationsPreferences :
        MyAccountNavigation(route = Screen.NotificationsPreferences.route)

    object Subscribe : MyAccountNavigation(route = Screen.Subscription.route)
    object CommentDisplayName :
        MyAccountNavigation(route = Screen.CommentDisplayName.route)

    object Logout : MyAccountNavigation(route = "")
    object ContactUs : MyAccountNavigation(route = "")
    /**
     * Reuses the bare comments route, without the article argument ArticleNavigation.Comments
     * appends.
     */
    object MyComments :
        MyAccountNavigation(route = Screen.Comments.route)

    object ThirdPartyLibraries : MyAccountNavigation(route = "")
    object PrivacyPolicy : MyAccountNavigation(route = "")
    object BillingError : MyAccountNavigation(route = "")
    data class ReportBug(val email: String) : MyAccountNavigation("")
}
