package com.ixdetra.subscription

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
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
        // My account loads the products into the shared billing client before opening this screen.
        scenario.onActivity { it.viewModel<MyAccountViewModel>().connectBillingClient() }
    }

    /** Runs [block] with the screen's ViewModel and everything it navigates to. */
    private fun withSubscription(block: (HiltHostActivity, SubscriptionViewModel, List<SubscriptionNavigation>) -> Unit) {
        scenario.onActivity { activity ->
            val subscription = activity.viewModel<SubscriptionViewModel>()
            waitFor { subscription.yearlyPrice.value.isNotEmpty() }
            block(activity, subscription, record(subscription.navigation))
        }
    }

    private fun SubscriptionViewModel.submitEmail(email: String) {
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
        assertTrue(events.isEmpty())

        subscription.onEmailValueChanged("reader@example")
        assertFalse(subscription.emailValidationError.value)
    }

    @Test
    fun anExistingCustomerLogsInWithTheEmail() = withSubscription { _, subscription, events ->
        subscription.submitEmail("reader@example.com")
        waitFor { events.isNotEmpty() }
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
        assertEquals(SubscriptionNavigation.SobrietyOnboarding, events.last())
        val account = activity.viewModel<MyAccountViewModel>()
        waitFor { account.isSubscriber.value }
    }
}
