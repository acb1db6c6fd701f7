/*
 * Declares storage for one cookie and a token pair, with nullable getters and a clear method that
 * removes only the cookie.
 */
package com.belririx.networking.sharedprefs

interface NetworkSharedPreferences {
    fun saveCookie(cookie: String)
    fun saveTokens(token: String, refreshToken: String)
    fun getToken(): String?
    fun getRefreshToken(): String?
    fun getCookie(): String?
    fun clearCookie()
}
