/*
 * Tests the account screen and MyAccountViewModel in a Hilt host started by `launchHost`, which
 * also resets the server. UI tests compose `MyAccountScreen` in a NavHost whose other destinations
 * are empty, navigate to the account route and click rows by their text. They then read the
 * controller's current route or the next started intent from Robolectric's shadow activity.
 * ViewModel tests run inside `onActivity`, sign in through the login view model and observe state
 * flows and navigation events. The sign-out test also asks the server directly for the session
 * status of the stored cookie.
 */
package com.ixdetra.authentication.account

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.belririx.data.navigation.Screen
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import com.ixdetra.app.testing.waitFor
import com.ixdetra.authentication.launchHost
import com.ixdetra.app.testing.record
import com.ixdetra.authentication.show
import com.ixdetra.authentication.signIn
import com.ixdetra.subscription.SubscriptionViewModel
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    /**
     * An empty rule, because the scenario launches the activity. The rule only finds and drives
     * the content that `show` sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set in `setUp`. `nav` is assigned during composition inside `showAccount`, so it can only be
     * used after that has run.
     */
    private lateinit var scenario: ActivityScenario<HiltHostActivity>
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        scenario = launchHost()
    }

    private fun showAccount() {
        scenario.show {
            nav = rememberNavController()
            // Starting at Home means MyAccount is pushed above it, so it is on the back stack when
            // a row's screen is popped.
            NavHost(nav, startDestination = Screen.Home.route) {
                composable(Screen.Home.route) {}
                composable(Screen.MyAccount.route) { MyAccountScreen(nav) }
                // Empty destinations let the rows' navigation resolve, and make
                // `currentDestination` report their routes.
                listOf(Screen.NotificationsPreferences, Screen.CommentDisplayName, Screen.Comments, Screen.Subscription)
                    .forEach { screen -> composable(screen.route) {} }
            }
        }
        // Runs once the NavHost has composed and its graph is set, which navigation requires.
        compose.runOnIdle { nav.navigate(Screen.MyAccount.route) }
    }

    private fun click(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
        // Waits until the click's navigation or activity start has finished, before the caller
        // asserts on it.
        compose.waitForIdle()
    }

    private fun nextStartedIntent(): Intent {
        var intent: Intent? = null
        // `nextStartedActivity` takes intents from the shadow's queue in order, so each call
        // returns the next one. If nothing was started, the `!!` fails.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    @Test
    fun showsTheSignedInSubscriber() {
        scenario.onActivity { it.signIn("subscriber", "subscriber-pass") }
        showAccount()

        // `waitFor` keeps running the main looper until the role label is composed.
        waitFor { compose.onAllNodes(hasText("SUBSCRIBED")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("subscriber").assertIsDisplayed()
        compose.onNodeWithText("Subscribe").assertDoesNotExist()
    }

    @Test
    fun roleLoadingLastsUntilTheUserStateIsKnown() {
        scenario.onActivity { activity ->
            val account = activity.viewModel<MyAccountViewModel>()
            // A condition that is always true idles the main looper once. Role loading must still
            // be true after pending work runs, since no user state is known yet.
            waitFor { true }
            assertTrue(account.isRoleLoading.value)

            // A failed sign-in still settles the user state. Role loading then ends, and the
            // account is reported as not a subscriber.
            activity.signIn("reader", "wrong-pass")
            waitFor { !account.isRoleLoading.value }
            assertFalse(account.isSubscriber.value)
        }
    }

    @Test
    fun preferenceRowsOpenTheirScreens() {
        showAccount()
        click("Notifications")
        assertEquals(Screen.NotificationsPreferences.route, nav.currentDestination?.route)
        // Pops back to the account screen, where the next row lives.
        compose.runOnIdle { nav.popBackStack() }
        click("Comment display name")
        assertEquals(Screen.CommentDisplayName.route, nav.currentDestination?.route)
        compose.runOnIdle { nav.popBackStack() }
        click("My comments")
        assertEquals(Screen.Comments.route, nav.currentDestination?.route)
    }

    @Test
    fun supportAndLegalRowsLeaveTheApp() {
        showAccount()
        click("Report a bug")
        nextStartedIntent().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            // The recipient list must be exactly `bugSupportEmail`, and the subject must begin
            // with the version prefix.
            assertEquals(listOf(bugSupportEmail), it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertTrue(it.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("Bug report (version "))
        }
        click("Contact us")
        // The support and legal pages are links built from the server's base URL.
        assertEquals("http://127.0.0.1:8089/pages/contact_us.html", nextStartedIntent().dataString)
        click("Privacy policy")
        assertEquals("http://127.0.0.1:8089/pages/privacy_policy.html", nextStartedIntent().dataString)
        click("Open source licenses")
        assertEquals(OssLicensesMenuActivity::class.java.name, nextStartedIntent().component!!.className)
    }

    @Test
    fun articleTextSizeIsSaved() {
        scenario.onActivity { activity ->
            val account = activity.viewModel<MyAccountViewModel>()
            account.setArticleSizeMultiplier(2f)
            waitFor { account.articleSizeMultiplierValue.value == 2f }
            // Mode 0 is private. The default of 0f would fail the check if the value had not been
            // written.
            assertEquals(2f, activity.getSharedPreferences("settings_shared_preferences", 0).getFloat("article_size_multiplier", 0f))
        }
    }

    @Test
    fun subscribeConnectsTheSharedBillingClientAndOpensSubscription() {
        scenario.onActivity { activity ->
            val account = activity.viewModel<MyAccountViewModel>()
            val events = record(account.navigation)
            // Connecting the billing client ends with a single Subscribe navigation event.
            account.connectBillingClient()
            waitFor { events.isNotEmpty() }
            assertEquals(listOf<MyAccountNavigation>(MyAccountNavigation.Subscribe), events)

            val subscription = activity.viewModel<SubscriptionViewModel>()
            // Waits for the yearly price, then checks both prices, which SubscriptionViewModel
            // reads through the same billing client.
            waitFor { subscription.yearlyPrice.value.isNotEmpty() }
            assertEquals("$4.99", subscription.monthlyPrice.value)
            assertEquals("$49.99", subscription.yearlyPrice.value)
        }
    }

    @Test
    fun signOutEndsTheSessionAndClearsLocalData() {
        scenario.onActivity { activity ->
            activity.signIn("reader", "reader-pass")
            // The session cookie is kept, so the server can be asked about it after sign-out: "1"
            // while signed in, "0" after.
            val cookie = activity.getSharedPreferences("NETWORK_SHARED_PREFERENCES", 0).getString("COOKIE", null)!!
            assertEquals("1", loginStatus(cookie))
            val account = activity.viewModel<MyAccountViewModel>()
            val names = record(account.userName)
            val events = record(account.navigation)
            waitFor { names.lastOrNull() == "reader" }

            account.onSignOutClicked()
            waitFor { events.isNotEmpty() }
            assertEquals(listOf<MyAccountNavigation>(MyAccountNavigation.Logout), events)
            // The user name flow must emit null once local data is cleared.
            waitFor { names.last() == null }
            assertNull(activity.getSharedPreferences("NETWORK_SHARED_PREFERENCES", 0).getString("COOKIE", null))
            assertEquals("0", loginStatus(cookie))
        }
    }

    /** The server's answer to GET /user/login_status for a session cookie. */
    private fun loginStatus(cookie: String): String {
        val connection = URL(TestServer.server.baseUrl() + "/user/login_status").openConnection() as HttpURLConnection
        // Authenticates with the server's API key as Basic authorization and passes the session
        // cookie. The response body is the status text.
        connection.setRequestProperty("Authorization", "Basic " + TestServer.server.apiKey())
        connection.setRequestProperty("Cookie", cookie)
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
