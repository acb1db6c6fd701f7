@file:JvmName("RefreshTokenAuthenticatorKt")

package com.belririx.networking

import com.belririx.networking.sharedprefs.NetworkSharedPreferences
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Private to this file, so only code in this file sees this path.
 */
private const val REFRESH_URL = "/auth/refresh"

/**
 * On a 401, retries the request once with the session token stored last (another call may have
 * renewed it); gives up for the refresh path itself, without a token, or when that token was
 * already sent.
 */
class RefreshTokenAuthenticator @Inject constructor(
    private val networkSharedPreferences: NetworkSharedPreferences
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = networkSharedPreferences.getRefreshToken() ?: return null
        if (response.request.url.encodedPath == REFRESH_URL || response.priorResponse != null) return null
        if (response.request.header(CSRF_TOKEN_HEADER) == token) return null
        return response.request.newBuilder().header(CSRF_TOKEN_HEADER, token).build()
    }
}

private const val CSRF_TOKEN_HEADER = "X-CSRF-Token"
