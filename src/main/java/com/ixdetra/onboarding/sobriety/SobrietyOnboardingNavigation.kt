/*
 * Both sobriety onboarding outcomes, Later and Next, lead to the same checklist configuration
 * route.
 */
package com.ixdetra.onboarding.sobriety

import com.belririx.data.navigation.Screen

sealed class SobrietyOnboardingNavigation(val route: String = "") {
    object Later : SobrietyOnboardingNavigation(Screen.ChecklistConfig.route)
    object Next : SobrietyOnboardingNavigation(Screen.ChecklistConfig.route)
}
