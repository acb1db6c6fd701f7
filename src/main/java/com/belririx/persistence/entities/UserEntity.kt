package com.belririx.persistence.entities

/**
 * This is a plain class, not a data class, so it gets no value equals or copy; roles may be null.
 */
class UserEntity(
    val id: String,
    val name: String,
    val roles: List<String>?,
    val token: String,
    val logoutToken: String,
)
