/*
 * Holds the roles key as one nullable string, unlike the list that UserResponse uses.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class UserRolesResponse(
    @Json(name = "roles")
    val userRoles: String?
)
