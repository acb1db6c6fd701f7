/*
 * Launches MainActivity under Robolectric through MainActivityRun and checks where navigation
 * lands and what the screen shows. Each test resets or starts a test server before the launch. It
 * then drives the activity through its NavHostController or by clicking nodes, and waits with
 * await, which runs the looper and Compose until a condition holds. Routes are checked against
 * Screen's route strings. A tab is found by tab(), which needs its text and its content
 * description both to match, so it is told apart from a toolbar title that carries the text only.
 */
package com.ixdetra.app

import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.belririx.data.navigation.Screen
import com.ixdetra.app.testing.MainActivityRun
import com.ixdetra.app.testing.MainActivityRun.await
import com.ixdetra.app.testing.MainActivityRun.currentRoute
import com.ixdetra.app.testing.MainActivityRun.navController
import com.ixdetra.app.testing.MainActivityRun.shows
import com.ixdetra.app.testing.TestServer
import com.ixdetra.reading.ReadingTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as a launcher or a link starts it: MainActivity, the splash, the graphs and the tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * An empty rule launches no activity of its own: each test launches MainActivity through
     * MainActivityRun and reads its window through this rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun tab(title: String): SemanticsMatcher = hasText(title) and hasContentDescription(title)

    @Test fun launchGoesFromSplashToHomeWithTheServersLatestIssueAndTheTabsSwitchGraphs() {
        TestServer.reset()
        val activity = MainActivityRun.launch()
        // The stand-in's current issue and newest quote; the splash filled the checklist (four of its
        // ten default items show) and left the back stack.
        compose.await {
            activity.currentRoute() == Screen.Home.route && compose.shows("The Daily Practice") &&
                compose.shows("Five quiet minutes before the phone") && compose.shows("0/4")
        }
        // The splash has to be popped from the back stack and not merely left under Home.
        assertFalse(activity.navController().currentBackStack.value.any { it.destination.route == Screen.Splash.route })

        // runOnIdle calls navigate once Compose is idle. PastIssues is opened inside the Home
        // tab's graph, so the last Home tab click below can show that the graph's stack was kept.
        compose.runOnIdle { activity.navController().navigate(Screen.PastIssues.route) }
        compose.await { activity.currentRoute() == Screen.PastIssues.route }
        // Each pair is a tab's label and the screen its click must reach, taken in this order.
        listOf("Store" to Screen.Store, "Podcasts" to Screen.Podcasts, "My list" to Screen.MyList, "Menu" to Screen.Menu)
            .forEach { (title, screen) ->
                compose.onNode(tab(title)).performClick()
                compose.await { activity.currentRoute() == screen.route }
                // Checked only after the route has changed, since the tab's selected state follows
                // the current destination.
                compose.onNode(tab(title)).assertIsSelected()
                // The screen's toolbar shows its title too.
                compose.await(what = "$title toolbar") { compose.onAllNodes(hasText(title) and !hasContentDescription(title)).fetchSemanticsNodes().isNotEmpty() }
            }
        // A tab brings back where its graph was left.
        compose.onNode(tab("Home")).performClick()
        compose.await { activity.currentRoute() == Screen.PastIssues.route }
    }

    @Test fun theHomeTabTappedOnHomeKeepsHomeAndTheChecklistCountFromTheChecklistScreen() {
        TestServer.reset()
        val activity = MainActivityRun.launch()
        compose.await { activity.currentRoute() == Screen.Home.route && compose.shows("0/4") }
        compose.runOnIdle { activity.navController().navigate(Screen.CheckList.route) }
        compose.await { compose.shows("0 of 4 completed") }
        // The first clickable node inside a scrollable container is taken as the first checklist
        // item, and clicking it moves the count from 0 to 1 of 4.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))[0].performClick()
        compose.await { compose.shows("1 of 4 completed") }
        // Going back to Home must show the new count there as 1/4, read from the same checklist.
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        compose.await { activity.currentRoute() == Screen.Home.route && compose.shows("1/4") }
        // Tapping the tab of the graph already shown is repeated twice: each tap must leave Home
        // and the 1/4 count as they were.
        repeat(2) {
            compose.onNode(tab("Home")).performClick()
            compose.await { activity.currentRoute() == Screen.Home.route && compose.shows("1/4") }
        }
    }

    @Test fun anArticleLinkOpensThatArticle() {
        ReadingTestKit.startServer()
        val activity = MainActivityRun.launch("https://ixdetra.example.org/article/1001")
        compose.await { compose.shows("A First Morning of Gratitude") }
        // The current route is the destination's pattern, so only the part before '/' is compared
        // with Screen.Article.route.
        assertEquals(Screen.Article.route, activity.currentRoute()?.substringBefore('/'))
    }

    /**
     * Every other route of the navigation map, opened as its callers open it: its screen shows with
     * the server's data, and the bottom bar shows on the tab graphs' routes only.
     */
    @Test fun everyRouteOpensItsScreen() {
        TestServer.reset()
        val activity = MainActivityRun.launch()
        compose.await { activity.currentRoute() == Screen.Home.route }
        // Each pair is a route, opened as a string, and a text its screen must show. On these
        // routes the bottom bar is expected.
        val onTabGraphs = listOf(
            "individual_issue/1605" to "In every issue",
            "sample_pdf/" + Uri.encode("http://127.0.0.1:8089/pages/sample_pdf_link.html") to "Sample PDF",
            "archive" to "Archive",
            "web_exclusives" to "Web Exclusives",
            "check_list" to "Daily spiritual",
            "edit_check_list" to "Prayed or meditated this morning",
            "sobriety_calculator" to "Count your days",
            "sobriety_anniversary" to "",
            "comments?article_id=1001" to "This is how my mornings started too.",
            "season/1" to "Sponsorship Across Oceans",
            "episode/episode-s2e3" to "Holidays, families and coming home.",
            "menu_details/2" to "Events",
        )
        // On these routes the bottom bar, found by its Menu tab, must be absent.
        val aboveTheTabs = listOf(
            "login" to "Forgot password?",
            "create_account" to "Get started",
            "verification_code" to "Confirm your account",
            "my_account" to "NOT SIGNED IN",
            "subscription" to "Digital subscription",
            "all_filters" to "Topics",
            "filter/Topics" to "Gratitude",
            "sobriety_onboarding" to "Tell us the date your sobriety began",
            "checklist_config" to "Choose the items you want on your daily checklist",
            "quotes" to "Five quiet minutes before the phone",
            "quote/2002" to "When I carry the chairs",
            "comment_display_name" to "Display name",
            "notifications_preferences" to "Days sober",
        )
        // The base strips arguments and queries: "comments?article_id=1001" gives "comments" and
        // "filter/Topics" gives "filter". It is compared on both sides because the current route
        // is a pattern.
        fun String.base() = substringBefore('/').substringBefore('?')
        (onTabGraphs.map { it to true } + aboveTheTabs.map { it to false }).forEach { (target, barShown) ->
            val (route, text) = target
            compose.runOnIdle { activity.navController().navigate(route) }
            // The route is passed as what, so a timeout names the route that failed.
            compose.await(what = route) {
                // An empty text, as for sobriety_anniversary, holds once any line is on screen,
                // because contains("") is true. That route is therefore checked only by its route
                // and by the bar.
                activity.currentRoute()?.base() == route.base() && compose.shows(text) &&
                    compose.onAllNodes(tab("Menu")).fetchSemanticsNodes().isNotEmpty() == barShown
            }
        }
    }
}
