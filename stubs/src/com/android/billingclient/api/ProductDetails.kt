// Stand-in for the billing library's product details (see BillingClient.kt): a subscription with
// its offers and their prices, as the stand-in's catalogue holds them.
package com.android.billingclient.api

class ProductDetails internal constructor(
    internal val productId: String,
    internal val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val formattedPrice: String)
}

// Stand-in for the billing library's purchase (see BillingClient.kt).
class Purchase internal constructor(val orderId: String?, val purchaseToken: String)
