/*
 * Covers the subscription screen two ways: through the whole app, clicking from Home's upsell and
 * from My account down to the purchase, and directly on SubscriptionViewModel inside the Hilt host
 * that setUp launches for each test. The direct tests record the ViewModel's navigation events and
 * loading state and check them against the email given: a malformed address stays in the dialog,
 * an existing customer's address leads to Login, and a new one leads to Payment. Whether the
 * purchase is then refused or signs in and opens onboarding depends on the test server's record of
 * that purchase.
 */
package com.ixdetra.subscription

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.belririx.data.navigation.Screen
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import com.ixdetra.authentication.account.MyAccountViewModel
import com.ixdetra.authentication.signIn
import com.ixdetra.app.testing.MainActivityRun
import com.ixdetra.app.testing.MainActivityRun.await
import com.ixdetra.app.testing.MainActivityRun.currentRoute
import com.ixdetra.app.testing.MainActivityRun.navController
import com.ixdetra.app.testing.MainActivityRun.shows
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.ixdetra.app.testing.waitFor
import com.ixdetra.authentication.launchHost
import com.ixdetra.app.testing.record
import com.ixdetra.authentication.show
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<HiltHostActivity>

    @Before
    fun setUp() {
        scenario = launchHost()
    }

    /**
     * Home's upsell opens the screen without My account's billing connection, and the screen loads the
     * prices; from My account, the email dialog opens in the app and the unpaid purchase is refused.
     */
    @Test
    fun inTheAppHomesUpsellShowsThePricesAndMyAccountsSubscribeReachesTheRefusedPurchase() {
        val activity = MainActivityRun.launch()
        compose.await { activity.currentRoute() == Screen.Home.route && compose.shows("You're signed out") }
        // The sign-in goes through the host activity; the next wait expects the app's Home to show
        // the upsell afterwards.
        scenario.onActivity { it.signIn("reader", "reader-pass") }
        compose.await { compose.shows("Get the full experience") }
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        // The yearly price shows first; selecting One month switches to the monthly one.
        compose.await { compose.shows("$49.99 per year") }
        compose.onNodeWithText("One month").performClick()
        compose.await { compose.shows("$4.99 per month") }

        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        compose.await { activity.currentRoute() == Screen.Home.route }
        // The account icon: the top bar's right action, an icon without a label.
        val unlabelled = SemanticsMatcher("unlabelled") { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }
        val icons = compose.onAllNodes(hasClickAction() and unlabelled)
        // top minus right is smallest for the node highest up and furthest right: at top 10, a
        // node ending at x=1000 scores -990 and beats one ending at x=100, which scores -90.
        val topRight = icons.fetchSemanticsNodes().withIndex().minBy { (_, node) -> node.boundsInRoot.top - node.boundsInRoot.right }.index
        icons[topRight].performClick()
        compose.await { activity.currentRoute() == Screen.MyAccount.route }
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        compose.await { activity.currentRoute() == Screen.Subscription.route && compose.shows("Start your subscription") }
        // HiltViewModelFactory with the current back-stack entry as owner gives the instance
        // scoped to that entry, the one a hiltViewModel call in this destination would get.
        val subscription = activity.navController().currentBackStackEntry!!.let {
            ViewModelProvider(it, HiltViewModelFactory(activity, it))[SubscriptionViewModel::class.java]
        }
        // Recording starts before the submit so the brief true phase of isLoading is caught.
        val loading = record(subscription.isLoading)
        compose.onNodeWithText("Start your subscription").performScrollTo().performClick()
        compose.onNodeWithText("Subscribe with your email address").assertIsDisplayed()
        compose.onNode(hasSetTextAction()).performTextInput("not an address")
        compose.onNodeWithText("Submit").performClick()
        compose.await { compose.shows("Please enter a valid email address.") }
        compose.onNode(hasSetTextAction()).performTextReplacement("new@example.com")
        compose.onNodeWithText("Submit").performClick()
        // A refused purchase ends with the loader off and the screen still on the Subscription
        // route.
        compose.await { true in loading && !subscription.isLoading.value && compose.shows("Start your subscription") }
        assertEquals(Screen.Subscription.route, activity.currentRoute())
    }

    /** Runs [block] with the screen's ViewModel and everything it navigates to. */
    private fun withSubscription(block: (HiltHostActivity, SubscriptionViewModel, List<SubscriptionNavigation>) -> Unit) {
        scenario.onActivity { activity ->
            val subscription = activity.viewModel<SubscriptionViewModel>()
            // The block runs only after the yearly price has arrived, so every test starts from
            // loaded prices.
            waitFor { subscription.yearlyPrice.value.isNotEmpty() }
            block(activity, subscription, record(subscription.navigation))
        }
    }

    private fun SubscriptionViewModel.submitEmail(email: String) {
        // Same order as the UI: open the dialog for the yearly product, type the address, then
        // submit.
        showSubscriptionDialog(show = true, subscriptionIndex = YEARLY_SUBSCRIPTION_PRODUCT_INDEX)
        onEmailValueChanged(email)
        validateEmail()
    }

    @Test
    fun tabsShowThePricesFromTheBillingClient() {
        scenario.show { SubscriptionScreen(rememberNavController(), onEmailDialogDisplayed = {}) }
        waitFor { compose.onAllNodes(hasText("$49.99 per year")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("One month").performClick()
        compose.onNodeWithText("$4.99 per month").assertExists()
        compose.onNodeWithText("Start your subscription").performScrollTo().performClick()
        compose.onNodeWithText("Subscribe with your email address").assertIsDisplayed()
    }

    @Test
    fun emailDialogKeepsAnInvalidAddress() = withSubscription { _, subscription, events ->
        subscription.submitEmail("not an address")
        waitFor { true }
        assertTrue(subscription.emailValidationError.value)
        assertTrue(subscription.isDialogVisible.value)
        // An invalid address emits no navigation event.
        assertTrue(events.isEmpty())

        subscription.onEmailValueChanged("reader@example")
        // Editing the text clears the error without validating again, so even the incomplete
        // reader@example leaves it false.
        assertFalse(subscription.emailValidationError.value)
    }

    @Test
    fun anExistingCustomerLogsInWithTheEmail() = withSubscription { _, subscription, events ->
        subscription.submitEmail("reader@example.com")
        waitFor { events.isNotEmpty() }
        // An address that belongs to an account leads to Login with the address in the
        // existing_email query argument, and the loader is off.
        assertEquals(Screen.Login.route + "?existing_email=reader@example.com", events.single().route)
        assertFalse(subscription.isLoading.value)
    }

    @Test
    fun anUnpaidPurchaseIsRefusedAndTheLoaderEnds() = withSubscription { activity, subscription, events ->
        subscription.submitEmail("new@example.com")
        waitFor { events.isNotEmpty() }
        assertEquals(listOf<SubscriptionNavigation>(SubscriptionNavigation.Payment), events)

        subscription.launchPaymentFLow(activity)
        waitFor { subscription.isLoading.value }
        // The loader must come on and then go off again; the events list still holds only the
        // Payment event, so a refused purchase navigates nowhere.
        waitFor { !subscription.isLoading.value }
        assertEquals(1, events.size)
    }

    @Test
    fun aPaidPurchaseSignsInWithTheReturnedCredentialsThenOpensOnboarding() = withSubscription { activity, subscription, events ->
        TestServer.server.markPurchasePaid("yearly_subscription.purchase-1")
        subscription.submitEmail("new@example.com")
        waitFor { events.isNotEmpty() }
        subscription.launchPaymentFLow(activity)

        waitFor { events.size == 2 }
        // The second event, after Payment, is the onboarding; the account ViewModel must then
        // report a subscriber.
        assertEquals(SubscriptionNavigation.SobrietyOnboarding, events.last())
        val account = activity.viewModel<MyAccountViewModel>()
        waitFor { account.isSubscriber.value }
    }
}
