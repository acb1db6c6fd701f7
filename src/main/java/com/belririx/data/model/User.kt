/*
 * Holds a user's id, name and roles, which may be null, plus a token and a separate logout token.
 */
package com.belririx.data.model

data class User(
    val id: String,
    val roles: List<String>?,
    val name: String,
    val token: String,
    val logoutToken: String
)
