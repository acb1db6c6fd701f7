/*
 * Wraps a Play Billing client to connect, fetch two subscription products and start a purchase
 * flow, exposing products and purchases as read-only state flows. The constructor builds the
 * client with a listener that feeds successful purchase updates into subscriptionPurchasesFlow.
 * startBillingConnection should report Connected before loadSubscriptionProducts fills
 * subscriptionProductFlow or launchPaymentProcess is used. Failed setups are retried through retry
 * and billingScope, which share the retryAttempts counter, until the caller's callback gets one
 * final state.
 */
package com.ixdetra.billing

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.internal.immutableListOf

/**
 * Number of reconnect attempts after the first failed setup before ConnectionError is reported.
 */
const val BILLING_CONNECTION_RETRY_LIMIT = 3
/**
 * Wait in milliseconds before each reconnect attempt.
 */
const val BILLING_RETRY_DELAY = 1000L
private const val monthlySubscriptionProductId = "monthly_subscription"
private const val yearlySubscriptionProductId = "yearly_subscription"
private const val TAG = "IxdeTraBillingClient"

class IxdeTraBillingClient @Inject constructor(context: Context) {

    private val _subscriptionProductFlow = MutableStateFlow<List<ProductDetails>>(emptyList())
    val subscriptionProductFlow = _subscriptionProductFlow.asStateFlow()
    private val _purchasesFlow = MutableStateFlow<List<Purchase>>(emptyList())
    val subscriptionPurchasesFlow = _purchasesFlow.asStateFlow()

    private val billingJob: CompletableJob = Job()
    /**
     * With only a Job in its context, coroutines launched here run on Dispatchers.Default, and
     * cancelling billingJob cancels every one of them.
     */
    val billingScope = CoroutineScope(billingJob)

    private var billingClient: BillingClient
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            _purchasesFlow.value = purchases
        }
    }

    init {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    fun startBillingConnection(connectionState: (BillingConnectionState) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connectionState(BillingConnectionState.Connected)
                } else {
                    // Retry after a delay until the limit is reached, then report the error
                    if (retryAttempts < BILLING_CONNECTION_RETRY_LIMIT) {
                        // Trace with limit 3: failures seen at counts 0, 1 and 2 each schedule
                        // another attempt one second later; the fourth failure sees 3, resets the
                        // count and reports ConnectionError. Each nested retry callback then
                        // passes it outward as false, so the original caller hears it once.
                        billingScope.launch {
                            delay(BILLING_RETRY_DELAY)
                            retry {
                                if (it) connectionState(BillingConnectionState.Connected)
                                else connectionState(BillingConnectionState.ConnectionError)
                            }
                            // The count rises as soon as retry returns, because startConnection
                            // only begins connecting and its result arrives later through the
                            // listener.
                            retryAttempts += 1
                        }
                    } else {
                        // Resetting here lets a later call start with a full set of attempts; a
                        // successful setup leaves the count as it is.
                        retryAttempts = 0
                        connectionState(BillingConnectionState.ConnectionError)
                    }
                }
            }

            // Disconnection is only logged; no reconnect is started from here.
            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Shared by every nested attempt in one chain of retries, and read by retry to decide what it
     * reports.
     */
    private var retryAttempts = 0

    // Reconnects and reports whether the connection was established
    private fun retry(onConnectionEstablished: ((Boolean) -> Unit)? = null) {
        // Each call nests a new startBillingConnection whose callback turns its state into a
        // Boolean for the caller one level up.
        startBillingConnection {
            when (it) {
                BillingConnectionState.Connected -> {
                    onConnectionEstablished?.invoke(true)
                }
                BillingConnectionState.ConnectionError -> {
                    // A ConnectionError arrives only after the count was reset to 0, so this
                    // branch normally reports false.
                    if (retryAttempts < BILLING_CONNECTION_RETRY_LIMIT) {
                        onConnectionEstablished?.invoke(false)
                    } else {
                        retry()
                    }
                }
            }
        }
    }

    fun loadSubscriptionProducts() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    immutableListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(monthlySubscriptionProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(yearlySubscriptionProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    )
                )
                .build()
        // Whatever list the library returns replaces the current product list.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            _subscriptionProductFlow.value = productDetailsList
        }
    }

    fun launchPaymentProcess(
        activity: Activity,
        productDetails: ProductDetails,
        selectedOfferToken: String
    ) {
        // One entry: the chosen product together with the offer token that selects which of its
        // subscription offers is bought.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                .setOfferToken(selectedOfferToken).build(),
        )
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // The purchase outcome does not come back here but through purchasesUpdatedListener into
        // subscriptionPurchasesFlow.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
}
