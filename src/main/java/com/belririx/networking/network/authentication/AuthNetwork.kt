package com.belririx.networking.network.authentication

import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import com.belririx.networking.model.request.AuthenticationRequest
import com.belririx.networking.model.response.AuthResponse
import com.belririx.networking.model.response.UserRolesResponse
import com.belririx.networking.sharedprefs.NetworkSharedPreferences

/**
 * AuthNetwork is a class that handles authentication-related network operations.
 * It provides methods for logging in, signing out, generating tokens, and retrieving user roles.
 *
 * Properties:
 * - authApi: An instance of AuthApi that defines the API endpoints for authentication operations.
 * - networkSharedPreferences: An instance of NetworkSharedPreferences for managing network-related shared preferences.
 *
 * Functions:
 * - login(name: String, pass: String): NetworkResponse<AuthResponse?> - Sends a login request to the API, saves the returned session cookie and returns the response body.
 * - signOut(logoutToken: String): NetworkResponse<Unit> - Sends a sign out request to the API using the provided token.
 * - getUserRoles(token: String, cookie: String): NetworkResponse<List<UserRolesResponse>> - Retrieves the roles of the current user using the provided token and cookie.
 * - getLoginStatus(token: String, cookie: String): NetworkResponse<Int> - Checks the login status of the user using the provided token and cookie.
 * - generateToken(token: String, cookie: String): NetworkResponse<String> - Generates an authentication token using the provided token and cookie.
 */
class AuthNetwork(
    private val authApi: AuthApi,
    private val networkSharedPreferences: NetworkSharedPreferences
) : RequestExecutor{

    suspend fun login(name: String, pass: String): NetworkResponse<AuthResponse?> =
        performRequest {
            val response = authApi.login(AuthenticationRequest(name, pass))
            // OkHttp header lookup ignores case. If several Set-Cookie headers arrive, only the
            // last one is read.
            val setCookieHeader = response.headers()["set-cookie"]
            // Keeps only the name=value pair and drops the attributes, so "sid=abc; path=/;
            // HttpOnly" becomes "sid=abc". With no header an empty string is saved, replacing any
            // earlier cookie.
            val cookieValue = setCookieHeader?.split(";")?.firstOrNull().orEmpty()
            // Runs before the body is read and whatever the HTTP status, so a failed login still
            // overwrites the stored cookie.
            networkSharedPreferences.saveCookie(cookieValue)
            response.body()
        }

    suspend fun signOut(logoutToken: String): NetworkResponse<Unit> = performRequest {
        authApi.signOut(logoutToken)
    }

    suspend fun getUserRoles(token: String, cookie: String): NetworkResponse<List<UserRolesResponse>> = performRequest {
        // Named arguments are used because this class takes (token, cookie) while AuthApi takes
        // (cookie, token). Positional calls would swap the two headers.
        authApi.getUserRoles(cookie = cookie, token = token)
    }

    suspend fun getLoginStatus(token: String, cookie: String): NetworkResponse<Int> = performRequest {
        authApi.getLoginStatus(cookie = cookie, token = token)
    }

    suspend fun generateToken(token: String, cookie: String): NetworkResponse<String> = performRequest {
        authApi.generateToken(cookie = cookie, token = token)
    }

}
