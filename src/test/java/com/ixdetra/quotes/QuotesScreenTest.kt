/*
 * Runs the quotes list and the single-quote screen inside one NavHost on a Hilt host activity
 * under Robolectric, handing the list a ViewModel taken from the activity so the test can poll the
 * same quotes state the screen draws. The test waits for the first page, scrolls to pull in the
 * next one, clicks a quote to follow the quote/{quote_id} route, checks the detail's text and
 * reads the shared text from the chooser that Share starts.
 */
package com.ixdetra.quotes

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.home.hiltHostRegistered
import com.ixdetra.quotes.list.QuotesScreen
import com.ixdetra.quotes.list.QuotesViewModel
import com.ixdetra.quotes.single.SingleQuoteScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuotesScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    /**
     * RuleChain runs the outer rule's setup first, so whatever hiltHostRegistered prepares is in
     * place before the compose rule launches the activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hiltHostRegistered()).around(compose)

    @Test
    fun `the list loads more at its end, opens one quote by id and shares it`() {
        lateinit var navController: NavHostController
        // Taken before setContent, so the test holds the very object handed to QuotesScreen below
        // and can wait on its quotes value.
        val quotes = compose.activity.viewModel<QuotesViewModel>()
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "quotes") {
                composable("quotes") { QuotesScreen(navController, quotes) }
                composable("quote/{quote_id}") { SingleQuoteScreen(navController) }
            }
        }
        // The server's twelve English quotes come ten to a page, newest first.
        compose.waitUntil(10_000) { quotes.quotes.value.size == 10 }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Daily quote - May 03, 2024"))
        // Twelve quotes at ten a page leave two for the second page, so the size is expected to go
        // from 10 to 12 once scrolling to this item has loaded more.
        compose.waitUntil(10_000) { quotes.quotes.value.size == 12 }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Daily quote - May 01, 2024"))

        compose.onNodeWithText("Daily quote - May 01, 2024").performClick()
        // The detail route carries the clicked quote's id as its quote_id argument, here 2001.
        compose.waitUntil(5_000) { navController.currentBackStackEntry?.arguments?.getString("quote_id") == "2001" }
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Progress, not perfection, is what we ask of ourselves today.")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("— A member's share", substring = true).assertExists()
        compose.onNode(hasText("<p>", substring = true)).assertDoesNotExist()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.waitForIdle()
        // Share starts a chooser, so the text is read from the intent wrapped in its EXTRA_INTENT;
        // the expected link is the test server's origin with the quote's node id.
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals(
            "Daily quote - May 01, 2024\n\nProgress, not perfection, is what we ask of ourselves today.\n\n" +
                "http://127.0.0.1:8089/node/2001?type=quote",
            text
        )
    }
}
