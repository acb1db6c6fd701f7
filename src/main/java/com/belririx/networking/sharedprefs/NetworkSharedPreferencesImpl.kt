/*
 * Keeps the cookie and the token pair in one app-private SharedPreferences file, using the keys
 * defined alongside. Every write goes through apply(), which updates the in-memory copy at once
 * and saves to disk in the background.
 */
package com.belririx.networking.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkSharedPreferencesImpl @Inject constructor(
    @ApplicationContext context: Context,
) : NetworkSharedPreferences {
    private val data: SharedPreferences = context.getSharedPreferences(NETWORK_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    override fun saveCookie(cookie: String) {
        data.edit()
            .putString(COOKIE, cookie)
            .apply()
    }

    override fun saveTokens(token: String, refreshToken: String) {
        // Both keys go through one editor, so the new token and the new refresh token are applied
        // together.
        data.edit()
            .putString(TOKEN, token)
            .putString(REFRESH_TOKEN, refreshToken)
            .apply()
    }

    /**
     * A missing key returns null.
     */
    override fun getToken(): String? = data.getString(TOKEN, null)
    override fun getRefreshToken(): String? = data.getString(REFRESH_TOKEN, null)
    override fun getCookie(): String? = data.getString(COOKIE, null)
    /**
     * Only the cookie key is removed; any stored tokens remain.
     */
    override fun clearCookie() { data.edit().remove(COOKIE).apply() }
}
