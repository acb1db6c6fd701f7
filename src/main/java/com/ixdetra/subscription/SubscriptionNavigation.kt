/*
 * Lists the destinations the subscription screen can request, each with a route string. Back and
 * Payment keep the empty default route.
 */
package com.ixdetra.subscription

import com.belririx.core.utils.emptyString
import com.belririx.data.navigation.Screen

sealed class SubscriptionNavigation(val route: String = "") {
  object Back : SubscriptionNavigation()
  object Payment : SubscriptionNavigation()
  /**
   * Only existingEmail goes into the route, as the Login screen's query argument; accountExists is
   * not part of the route.
   */
  data class LogIn(
    val accountExists: Boolean = false,
    val existingEmail: String = emptyString()
  ) : SubscriptionNavigation(
    Screen.Login.route + "?${Screen.Login.navArgument}=$existingEmail"
  )
  
  object SobrietyOnboarding : SubscriptionNavigation(Screen.SobrietyOnboarding.route)
}
