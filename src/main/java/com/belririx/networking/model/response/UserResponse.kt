/*
 * Carries a user as Moshi decodes it, with the uid key mapped to id and only roles nullable.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class UserResponse(
    @Json(name = "uid")
    val id: String,
    @Json(name = "roles")
    val roles: List<String>?,
    @Json(name = "name")
    val name: String
)
