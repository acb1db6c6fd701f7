/*
 * Reports whether an account already exists, plus a status string.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class CheckExistingAccountResponse(
    @Json(name = "exists") val exists: Boolean,
    @Json(name = "status") val status: String
)
