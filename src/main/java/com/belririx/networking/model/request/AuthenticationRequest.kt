/*
 * Credentials body that Moshi serializes with the JSON keys name and pass.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json

data class AuthenticationRequest(
    @Json(name = "name") val name: String,
    @Json(name = "pass") val pass: String
)
