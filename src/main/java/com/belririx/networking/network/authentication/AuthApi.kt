package com.belririx.networking.network.authentication

import com.belririx.networking.model.request.AuthenticationRequest
import com.belririx.networking.model.response.AuthResponse
import com.belririx.networking.model.response.UserRolesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * AuthApi is a Retrofit interface that defines the API endpoints for authentication-related operations.
 * It includes methods for user login, token generation, login status checking, user roles retrieval, and logout.
 *
 * Functions:
 * - login(request: AuthenticationRequest): Response<AuthResponse> - Sends a POST request to log in a user with the provided credentials.
 * - generateToken(cookie: String, token: String): String - Sends a GET request to generate an authentication token.
 * - getLoginStatus(cookie: String, token: String): Int - Sends a GET request to check the login status of the user.
 * - getUserRoles(cookie: String, token: String): List<UserRolesResponse> - Sends a GET request to retrieve the roles of the current user.
 * - signOut(logoutToken: String): Unit - Sends a POST request to log out the user using the provided token.
 */
interface AuthApi {

    /**
     * Returns the raw Response rather than the body so the caller can read the Set-Cookie header.
     * A non-2xx status comes back here instead of being thrown.
     */
    @POST("/user/login?_format=json")
    suspend fun login(
        @Body request: AuthenticationRequest
    ): Response<AuthResponse>

    @GET("/session/token")
    suspend fun generateToken(
        @Header("Cookie") cookie: String,
        @Header("X-CSRF-Token") token: String,
    ): String

    @GET("/user/login_status?_format=json")
    suspend fun getLoginStatus(
        @Header("Cookie") cookie: String,
        @Header("X-CSRF-Token") token: String,
    ): Int

    @GET("/mobile/user/current")
    suspend fun getUserRoles(
        @Header("Cookie") cookie: String,
        @Header("X-CSRF-Token") token: String,
    ): List<UserRolesResponse>

    /**
     * Without a leading slash this path resolves against the base URL's path, while the
     * slash-prefixed paths above resolve from the host root.
     */
    @POST("user/logout?_format=json")
    suspend fun signOut(
        @Query("token") logoutToken: String
    )

}
