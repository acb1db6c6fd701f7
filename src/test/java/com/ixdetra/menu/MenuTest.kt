/*
 * Checks the side menu's click handling and the menu details page. MenuScreen is shown in a host
 * from launchHost, and its two callbacks are recorded into lists. Clicking an item either passes a
 * navId to details, passes a route to a screen, or starts an external activity whose intent is
 * read from the host's shadow. The details test builds a NavHost whose start route takes an Int
 * argument that defaults to the Events item.
 */
package com.ixdetra.menu

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belririx.data.R as DataR
import com.belririx.data.navigation.Screen
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.show
import com.ixdetra.menu.menuDetails.MenuDetailsScreen
import com.ixdetra.menu.menuDetails.MenuDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachItemOpensByItsType() {
        val details = mutableListOf<Int>()
        val screens = mutableListOf<String>()
        val scenario = launchHost()
        scenario.show { MenuScreen(navigateToMenuDetails = { details += it }, navigateToScreen = { screens += it }) }
        fun click(title: String) {
            // Items further down are scrolled into the composed part of the list before they are
            // clicked.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
            compose.onNodeWithText(title).performClick()
            compose.waitForIdle()
        }
        // Fails with a null pointer if the click started no activity.
        fun nextIntent(): Intent { var i: Intent? = null; scenario.onActivity { i = shadowOf(it).nextStartedActivity }; return i!! }

        click("Events")
        assertEquals(listOf(MenuItem.Events.navId), details)
        click("Daily quotes")
        assertEquals(listOf(Screen.Quotes.route), screens)
        click("Ixdetra videos")
        // Videos and Meeting guide leave the app, so the test records a started intent with their
        // url rather than a callback.
        assertEquals("http://127.0.0.1:8089/pages/ixdetra_youtube.html", nextIntent().dataString)
        click("Meeting guide")
        assertEquals("market://details?id=org.example.meetingguide", nextIntent().dataString)
    }

    @Test
    fun menuDetailsShowsTheItemsPage() {
        lateinit var viewModel: MenuDetailsViewModel
        launchHost().show {
            val nav = rememberNavController()
            NavHost(nav, startDestination = Screen.MenuDetails.route + "/{" + Screen.MenuDetails.navArgument + "}") {
                // The ViewModel is captured from the composition so its url can be checked
                // afterwards.
                composable(
                    Screen.MenuDetails.route + "/{" + Screen.MenuDetails.navArgument + "}",
                    arguments = listOf(navArgument(Screen.MenuDetails.navArgument) {
                        type = NavType.IntType
                        defaultValue = MenuItem.Events.navId
                    })
                ) { MenuDetailsScreen(nav, hiltViewModel<MenuDetailsViewModel>().also { viewModel = it }) }
            }
        }
        compose.onNodeWithText("Events").assertIsDisplayed()
        // Events maps to the data module's web_events_url string resource.
        assertEquals(DataR.string.web_events_url, viewModel.webViewState.urlRes)
    }
}
