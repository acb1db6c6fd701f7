/*
 * Login screen destinations; only CreateAccount and Home carry routes from Screen, while
 * ForgetPassword and Back keep the empty default.
 */
package com.ixdetra.authentication.login

import com.belririx.data.navigation.Screen

sealed class LoginNavigation(
	val route: String = "",
) {
	object ForgetPassword : LoginNavigation()
	object CreateAccount : LoginNavigation(Screen.CreateAccount.route)
	object Home : LoginNavigation(Screen.Home.route)
	object Back : LoginNavigation()
}
