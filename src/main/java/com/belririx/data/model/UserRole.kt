/*
 * Holds a single flag telling whether the user counts as a subscriber.
 */
package com.belririx.data.model

data class UserRole(
    val isSubscriber: Boolean
)
