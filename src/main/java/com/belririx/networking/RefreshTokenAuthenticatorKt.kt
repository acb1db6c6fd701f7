@file:JvmName("RefreshTokenAuthenticatorKt")

package com.belririx.networking

/**
 * Private to this file, so only code in this file sees this path.
 */
private const val REFRESH_URL = "/auth/refresh"
