/*
 * Onboarding checklist exits; Next and Later both carry the same Home route.
 */
package com.ixdetra.onboarding.checklist

import com.belririx.data.navigation.Screen

sealed class ChecklistConfigNavigation(val route: String = "") {
    object Next: ChecklistConfigNavigation(Screen.Home.route)
    object Later: ChecklistConfigNavigation(Screen.Home.route)
}
