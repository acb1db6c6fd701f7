/*
 * Walks the sign-up path through the real screens in a three-destination NavHost, from login to
 * create account to the verification-code screen. Each hop clicks a visible text, lets the
 * composition settle, then checks the controller's current route, so the test fails at the first
 * hop that does not move.
 */
package com.ixdetra.authentication.createaccount

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belririx.data.navigation.Screen
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.login.LoginScreen
import com.ixdetra.authentication.show
import com.ixdetra.authentication.verification.VerificationCodeScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun loginLeadsToCreateAccountAndOnToTheVerificationCode() {
        // Assigned inside the composed content, so it can only be read once show has run that
        // content.
        lateinit var nav: NavHostController
        launchHost().show {
            nav = rememberNavController()
            // The login destination is registered as its route plus an optional query argument, so
            // a navigation with or without a value matches it. The empty default lets it be the
            // start destination with no argument.
            val login = Screen.Login.route + "?" + Screen.Login.navArgument + "={" + Screen.Login.navArgument + "}"
            NavHost(nav, startDestination = login) {
                composable(login, arguments = listOf(navArgument(Screen.Login.navArgument) { defaultValue = "" })) { LoginScreen(nav) }
                composable(Screen.CreateAccount.route) { CreateAccountScreen(nav) }
                composable(Screen.VerificationCode.route) { VerificationCodeScreen(nav) }
            }
        }
        compose.onNodeWithText("Dont have account").performClick()
        // The click's navigation completes on the next frames, so reading currentDestination
        // before idling could still return the login route.
        compose.waitForIdle()
        assertEquals(Screen.CreateAccount.route, nav.currentDestination?.route)
        compose.onNodeWithText("Create account").performClick()
        compose.waitForIdle()

        assertEquals(Screen.VerificationCode.route, nav.currentDestination?.route)
        // The route alone does not prove the screen drew, so the heading text is checked as well.
        compose.onNodeWithText("Confirm your account").assertIsDisplayed()
    }
}
