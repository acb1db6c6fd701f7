/*
 * Decodes an authentication reply holding the current user plus a CSRF token and a logout token.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

/**
 * No field is nullable, so all three keys are required.
 */
data class AuthResponse(
    @Json(name = "current_user") val userResponse: UserResponse,
    @Json(name = "csrf_token") val token: String,
    @Json(name = "logout_token") val logoutToken: String
)
