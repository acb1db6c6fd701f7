package com.belririx.networking.model.request

import com.squareup.moshi.Json

/**
 * Sent to the treeline service to ask whether an account already exists for this email.
 */
data class CheckExistingAccountRequest(
    @Json(name = "email") val email: String,
)
