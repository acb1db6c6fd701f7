/*
 * Runs the subscription purchase screen: it connects to billing, publishes the monthly and yearly
 * prices, collects an email in a dialog, and decides between login and payment. After the store
 * purchase it pushes the purchase to the backend and signs in with the returned credentials.
 * Billing data arrives through two flows collected from init: product details feed
 * launchPaymentFLow, and purchases feed the backend push. selectedSubscriptionIndex, set through
 * showSubscriptionDialog, picks the product to buy. navigation is a SharedFlow without replay, so
 * an event emitted while nothing collects is dropped.
 */
package com.ixdetra.subscription

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.billing.BillingConnectionState
import com.ixdetra.billing.IxdeTraBillingClient
import com.ixdetra.sentryreporting.ErrorReportingService
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.utils.EmailValidator
import com.belririx.core.utils.emptyString
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.subscription.SubscriptionRepository
import com.belririx.networking.model.request.CheckExistingAccountRequest
import com.belririx.networking.model.request.SubscriptionPurchaseRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Positions in the billing product list from which collectProductDetails reads the two displayed
 * prices.
 */
const val MONTHLY_SUBSCRIPTION_PRODUCT_INDEX = 0
const val YEARLY_SUBSCRIPTION_PRODUCT_INDEX = 1

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val ixdeTraBillingClient: IxdeTraBillingClient,
    private val subscriptionRepository: SubscriptionRepository,
    private val appConfiguration: AppConfiguration,
    private val authRepository: AuthRepository,
    private val emailValidator: EmailValidator,
    private val errorReportingService: ErrorReportingService,
): ViewModel() {

    private val _navigation = MutableSharedFlow<SubscriptionNavigation>()
    val navigation = _navigation.asSharedFlow()

    private val _subscriptionEmail = MutableStateFlow(emptyString())
    val subscriptionEmail = _subscriptionEmail.asStateFlow()

    private val _emailValidationError = MutableStateFlow(false)

    val emailValidationError = _emailValidationError.asStateFlow()

    /**
     * Index into productDetails used by launchPaymentFLow. It starts at 0 and changes only when
     * showSubscriptionDialog receives a non-null index.
     */
    private val selectedSubscriptionIndex = MutableStateFlow(0)

    private val purchases: MutableStateFlow<List<Purchase>> = MutableStateFlow(emptyList())
    /**
     * Last non-empty product list received from billing; launchPaymentFLow reads it.
     */
    private val productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Exposed as a mutable flow, so the UI can also write it directly.
     */
    val isDialogVisible = MutableStateFlow(false)

    val monthlyPrice = MutableStateFlow(emptyString())
    val yearlyPrice = MutableStateFlow(emptyString())

    init {
        // Home and the article paywall open this screen without connecting first, as My account does.
        ixdeTraBillingClient.startBillingConnection {
            // Products are requested only after the callback reports Connected; any other state
            // leaves the prices empty.
            if (it == BillingConnectionState.Connected) ixdeTraBillingClient.loadSubscriptionProducts()
        }
        collectProductDetails()
        collectPurchases()
    }

    /**
     * Opening the dialog clears the previous email, while closing it keeps both email and index. A
     * null index keeps the earlier selection, e.g. showSubscriptionDialog(true, 1) then
     * showSubscriptionDialog(false) leaves index 1.
     */
    fun showSubscriptionDialog(show: Boolean, subscriptionIndex: Int? = null) {
        isDialogVisible.value = show
        if (show) {
            _subscriptionEmail.value = emptyString()
        }
        if (subscriptionIndex != null) {
            selectedSubscriptionIndex.value = subscriptionIndex
        }
    }

    fun onEmailValueChanged(value: String) {
        _emailValidationError.value = false
        _subscriptionEmail.value = value.trim()
    }

    /**
     * A valid email closes the dialog and starts the account check; an invalid one keeps the
     * dialog open and sets the error flag.
     */
    fun validateEmail() {
        val isEmailValid = emailValidator.isEmailValid(subscriptionEmail.value)

        if (isEmailValid) {
            isDialogVisible.value = false
            checkIfAccountExist()
        } else {
            _emailValidationError.value = true
        }
    }

    /**
     * A signed-in user goes straight to Payment with no network call and no loading state.
     * Otherwise the backend check decides: an existing account leads to LogIn with the email
     * prefilled, and any other success leads to Payment. An error is only logged and reported,
     * with no navigation. Loading is cleared on both backend outcomes.
     */
    private fun checkIfAccountExist() {
        viewModelScope.launch {
            val user = authRepository.getUser()

            if (user != null) {
                _navigation.emit(SubscriptionNavigation.Payment)
                return@launch
            }

            _isLoading.value = true

            when (val accountExistOutcome = subscriptionRepository.checkExistingAccount(
                CheckExistingAccountRequest(
                    subscriptionEmail.value
                )
            )) {
                is Outcome.Error -> {
                    val accountExistOutcomeUnwrapped = accountExistOutcome as Outcome.Error
                    Log.e("checkIfAccountExist", accountExistOutcomeUnwrapped.message)
                    errorReportingService.reportIssue("Check existing account failed. Message: ${accountExistOutcomeUnwrapped.message}")
                    Unit
                }
                is Outcome.Success -> {
                    val accountExistOutcomeUnwrapped =
                        (accountExistOutcome as Outcome.Success).value
                    if (accountExistOutcomeUnwrapped.exists) {
                        _navigation.emit(SubscriptionNavigation.LogIn(true, subscriptionEmail.value))
                    } else {
                        _navigation.emit(SubscriptionNavigation.Payment)
                    }
                    Unit
                }
            }

            _isLoading.value = false
        }
    }

    /**
     * Does nothing when no products have loaded or the selected product has no offer. Otherwise it
     * starts the store purchase for the first offer of the product at selectedSubscriptionIndex.
     */
    fun launchPaymentFLow(activity: Activity) {
        if (this.productDetails.value.isNotEmpty()) {
            val productDetails = this.productDetails.value[selectedSubscriptionIndex.value]
            val offersToken =
                this.productDetails.value[selectedSubscriptionIndex.value].subscriptionOfferDetails?.getOrNull(
                    0
                )?.offerToken

            if (offersToken != null) {
                ixdeTraBillingClient.launchPaymentProcess(
                    activity = activity,
                    productDetails = productDetails,
                    selectedOfferToken = offersToken
                )
            }

        }

    }

    /**
     * collectLatest drops handling of an older list when a newer one arrives. Empty lists are
     * skipped, so prices and details from an earlier list stay in place.
     */
    private fun collectProductDetails() {
        viewModelScope.launch {
            ixdeTraBillingClient.subscriptionProductFlow.collectLatest { products ->
                if (products.isNotEmpty()) {
                    // The first product holds the monthly price, the second the yearly one.
                    monthlyPrice.value = try {
                        // Takes the formatted price of the first pricing phase of the first offer,
                        // with an empty string when any piece is missing. The catch covers a list
                        // shorter than the index, e.g. a one-product list leaves yearlyPrice
                        // empty.
                        products[MONTHLY_SUBSCRIPTION_PRODUCT_INDEX].subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: emptyString()
                    }catch (e: IndexOutOfBoundsException ){
                        emptyString()
                    }
                    yearlyPrice.value = try {
                        products[YEARLY_SUBSCRIPTION_PRODUCT_INDEX].subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: emptyString()
                    }catch (e: IndexOutOfBoundsException ){
                        emptyString()
                    }
                    productDetails.emit(products)
                }
            }
        }
    }

    /**
     * When someone is already signed in, that user is signed out and sent to a plain LogIn instead
     * of logging in with the new credentials. Otherwise a successful login leads to sobriety
     * onboarding, and a failure is only logged and reported. Every path clears the loading flag
     * that collectPurchases set.
     */
    private fun subscriptionLogin(username: String, password: String) {
        viewModelScope.launch {
            val user = authRepository.getUser()

            if (user != null) {
                authRepository.signOut(user)
                _navigation.emit(SubscriptionNavigation.LogIn())
                _isLoading.value = false
                return@launch
            }
            when (val loginResult = authRepository.login(username, password)) {
                is Outcome.Error -> {
                    Log.e("subscriptionLogin", loginResult.message)
                    errorReportingService.reportIssue("Subscription login error. Message: ${loginResult.message}")
                }
                is Outcome.Success -> {
                    _navigation.emit(SubscriptionNavigation.SobrietyOnboarding)
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Each non-empty purchase list is pushed to the backend one purchase at a time. Each push
     * carries the signed-in user's id when it parses as Int, the dialog email or null when blank,
     * the bundle id, the order id (empty if absent) and the purchase token. A successful push
     * returns credentials that are handed to subscriptionLogin.
     */
    private fun collectPurchases() {
        viewModelScope.launch {
            ixdeTraBillingClient.subscriptionPurchasesFlow.collectLatest { newPurchases ->
                if (newPurchases.isEmpty()) return@collectLatest
                purchases.emit(newPurchases)
                // The Success branch clears this through subscriptionLogin, the Error branch here.
                _isLoading.value = true
                newPurchases.forEach { purchase ->
                    val email = subscriptionEmail.value.ifBlank { null }
                    val subscriptionOutcome =
                        subscriptionRepository.pushSubscriptionPurchaseData(
                            SubscriptionPurchaseRequest(
                                userId = authRepository.getUser()?.id?.toIntOrNull(),
                                email = email,
                                bundleId = appConfiguration.bundleId,
                                orderId = purchase.orderId ?: emptyString(),
                                purchaseToken = purchase.purchaseToken
                            )
                        )

                    when (subscriptionOutcome) {
                        is Outcome.Error -> {
                            Log.e(
                                "pushSubscriptionPurchaseData",
                                subscriptionOutcome.message
                            )
                            errorReportingService.reportIssue("Collect purchase error. Message: ${subscriptionOutcome.message}")
                            _isLoading.value = false
                        }
                        is Outcome.Success -> {
                            // subscriptionLogin launches its own coroutine, so the loop moves on
                            // to the next purchase without waiting. With several purchases, each
                            // success starts a separate login.
                            subscriptionLogin(subscriptionOutcome.value.username, subscriptionOutcome.value.password)
                        }
                    }
                }
            }
        }
    }


    fun onBack() {
        viewModelScope.launch {
            _navigation.emit(SubscriptionNavigation.Back)
        }
    }
    /**
     * LogIn() uses its defaults: accountExists is false and the route carries an empty email
     * argument.
     */
    fun onLogin() {
        viewModelScope.launch {
            _navigation.emit(SubscriptionNavigation.LogIn())
        }
    }

}
