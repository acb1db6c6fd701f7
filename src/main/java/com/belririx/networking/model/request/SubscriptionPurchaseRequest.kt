/*
 * Serializes purchase details under keys identical to the property names; only userId and email
 * may be null.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json

data class SubscriptionPurchaseRequest(
  @Json(name = "userId") val userId: Int?,
  @Json(name = "email") val email: String?,
  @Json(name = "bundleId") val bundleId: String,
  @Json(name = "orderId") val orderId: String,
  @Json(name = "purchaseToken") val purchaseToken: String,
)
