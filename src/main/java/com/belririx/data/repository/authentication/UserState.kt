/*
 * Lists four sign-in states, with signed-in users split by subscription.
 */
package com.belririx.data.repository.authentication

enum class UserState {
    LOADING,
    SIGNED_OUT,
    SIGNED_IN_UNSUBSCRIBED,
    SIGNED_IN_SUBSCRIBER
}
