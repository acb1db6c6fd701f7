// Stand-in for the store's billing library (com.android.billingclient:billing), whose work is done
// by the store app's billing service, which no test host or emulator here has: only the members the
// app calls. It connects at once, answers product queries from its own catalogue of the app's two
// subscriptions, and answers each billing flow with a purchase the user made but did not pay for:
// the store side that decides payment is the stand-in server's treeline order check, which refuses
// every purchase until a test calls StubServer.markPurchasePaid(purchaseToken). Purchase tokens are
// "<productId>.purchase-<n>", n counting this client's purchases from 1. Listeners are called on the
// main thread, as the real library does.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var purchaseCount = 0

    private val catalogue = listOf(
        subscription("monthly_subscription", "$4.99"),
        subscription("yearly_subscription", "$49.99"),
    )

    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /**
     * Answers the requested products found in the catalogue, in the order they were asked for.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.productList.mapNotNull { product ->
            catalogue.firstOrNull { it.productId == product.productId && it.productType == product.productType }
        }
        mainHandler.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    /**
     * A product must come with one of its own offer tokens; the purchase reaches the listener given
     * to the builder.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val chosen = params.productDetailsParamsList.firstOrNull()
        val offers = chosen?.productDetails?.subscriptionOfferDetails.orEmpty()
        if (chosen == null || offers.none { it.offerToken == chosen.offerToken }) {
            return BillingResult(BillingResponseCode.DEVELOPER_ERROR)
        }
        purchaseCount += 1
        val purchase = Purchase(
            orderId = "GPA.0000-0000-0000-%05d".format(purchaseCount),
            purchaseToken = "${chosen.productDetails.productId}.purchase-$purchaseCount",
        )
        mainHandler.post { purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        return BillingResult(BillingResponseCode.OK)
    }

    private fun subscription(productId: String, formattedPrice: String) = ProductDetails(
        productId = productId,
        productType = ProductType.SUBS,
        subscriptionOfferDetails = listOf(
            ProductDetails.SubscriptionOfferDetails(
                offerToken = "$productId.base-offer",
                pricingPhases = ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(formattedPrice))),
            )
        ),
    )

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchasesEnabled = false

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = apply { pendingPurchasesEnabled = true }

        fun build(): BillingClient {
            val listener = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            require(pendingPurchasesEnabled) { "Support for pending purchases must be enabled." }
            return BillingClient(listener)
        }
    }

    object BillingResponseCode {
        const val OK = 0
        const val DEVELOPER_ERROR = 5
    }

    object ProductType {
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

class BillingResult internal constructor(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}
