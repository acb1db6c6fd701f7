/*
 * Defines the navigation events the account-creation screen emits, each with a route string.
 */
package com.ixdetra.authentication.createaccount

import com.belririx.data.navigation.Screen

sealed class CreateAccountNavigation(val route: String = "") {
    object VerificationCode : CreateAccountNavigation(Screen.VerificationCode.route)
    object Login : CreateAccountNavigation()
}
