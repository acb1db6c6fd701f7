/*
 * Renders HomeScreen in a NavHost whose other destinations are empty. It checks three things: each
 * card navigates to its route, the daily quote's Share button starts a chooser carrying the quote
 * link, and back opens a confirmation dialog before onBackClicked runs. The navController and the
 * exited flag are captured from the composition so the test can read the back stack and see the
 * exit callback. The opens helper returns to home after each card so the next card can be found.
 */
package com.ixdetra.home

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.belririx.core.sharedpreferences.GrapevineSharedPreferencesImpl
import com.ixdetra.app.testing.HiltHostActivity
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hiltHostRegistered()).around(compose)

    @Test
    fun `each card opens its route, the quote is shared and back asks before exiting`() {
        // The splash screen stores the checklist date before Home is ever shown.
        GrapevineSharedPreferencesImpl(ApplicationProvider.getApplicationContext())
            .saveCheckListInitialisationDate(LocalDateTime.now().toString())
        lateinit var navController: NavHostController
        var exited = false
        val routes = listOf(
            "sobriety_calculator", "check_list", "quotes", "past_issues", "archive",
            "web_exclusives", "individual_issue/{issue_id}", "login", "subscription", "my_account",
            "sobriety_anniversary",
        )
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "home") {
                composable("home") { HomeScreen(navController, onBackClicked = { exited = true }) }
                // Each target route gets an empty destination, which is enough for navigation to
                // succeed and for the route to be read.
                routes.forEach { composable(it) {} }
            }
        }
        // Waiting for the latest-issue card means Home's data has loaded before any card is
        // clicked.
        compose.waitUntil(10_000) {
            compose.onAllNodes(androidx.compose.ui.test.hasText("Read the latest issue")).fetchSemanticsNodes().isNotEmpty()
        }
        fun opens(text: String, route: String) {
            compose.onNodeWithText(text).performScrollTo().performClick()
            compose.waitUntil(5_000) { navController.currentBackStackEntry?.destination?.route == route }
            // Popping back restores home so the next card can be scrolled to.
            compose.runOnIdle { navController.popBackStack() }
            compose.waitForIdle()
        }
        opens("Tap here to count your days of sobriety", "sobriety_calculator")
        opens("Sign in", "login")
        opens("View previous quotes", "quotes")
        // destination.route reports the pattern, so the issue card is matched against the route
        // with its {issue_id} placeholder rather than a filled-in id.
        opens("Read the latest issue", "individual_issue/{issue_id}")
        opens("Web Exclusives", "web_exclusives")
        opens("View the archive", "archive")
        opens("Past issues", "past_issues")
        opens("Daily spiritual maintenance checklist", "check_list")

        compose.onNodeWithContentDescription("Share").performScrollTo().performClick()
        compose.waitForIdle()
        // The share starts a chooser, and the intent carrying the text sits inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // 2012 is the daily quote's id, so the shared text ends with that quote's node link.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/node/2012?type=quote"))

        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Close the app?").assertExists()
        // The first back press only shows the dialog; onBackClicked has not run yet.
        assertEquals(false, exited)
        compose.onNodeWithText("Yes").performClick()
        compose.runOnIdle { assertTrue(exited) }
    }
}
