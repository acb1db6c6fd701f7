package com.belririx.networking.model.response

import com.squareup.moshi.Json

/**
 * Credentials returned for a verified purchase; the app logs in with them.
 */
data class SubscriptionPurchaseResponse(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
