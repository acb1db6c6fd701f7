/*
 * Wraps each AuthNetwork call and turns its NetworkResponse into an Outcome: a Success carries the
 * response data, and an Error goes through the shared toOutcome conversion. Only login rejects a
 * successful response that has no data; the other calls pass the data through as it is. The class
 * holds no state of its own beyond the injected network between calls.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.NullNetworkResponseException
import com.belririx.networking.model.response.AuthResponse
import com.belririx.networking.model.response.UserRolesResponse
import com.belririx.networking.network.authentication.AuthNetwork
import com.belririx.networking.toOutcome

class AuthRemoteDataSource(
    private val authNetwork: AuthNetwork,
) {
    /**
     * A success with null data becomes an Error tagged with NETWORK_RESPONSE_NULL and a
     * NullNetworkResponseException, so login never returns a Success holding null.
     */
    suspend fun login(name: String, pass: String): Outcome<AuthResponse> =
        when (val response = authNetwork.login(name, pass)) {
            is NetworkResponse.Success ->
                response.data?.let { Outcome.Success(it) }
                    ?: Outcome.Error(NETWORK_RESPONSE_NULL, NullNetworkResponseException())
            is NetworkResponse.Error -> response.toOutcome()
        }

    // The mapped outcome is not returned; callers only wait for the request to finish.
    suspend fun signOut(logoutToken: String) {
        when (val response = authNetwork.signOut(logoutToken)) {
            is NetworkResponse.Success -> Outcome.Success(response.data)
            is NetworkResponse.Error -> response.toOutcome()
        }
    }

    suspend fun getUserRoles(token: String, cookie: String): Outcome<List<UserRolesResponse>> = when (val response = authNetwork.getUserRoles(token, cookie)) {
        is NetworkResponse.Success -> Outcome.Success(response.data)
        is NetworkResponse.Error -> response.toOutcome()
    }

    /**
     * Return type is inferred from the when branches rather than declared, unlike login and
     * getUserRoles.
     */
    suspend fun getLoginStatus(token: String, cookie: String) = when (val response = authNetwork.getLoginStatus(token, cookie)) {
        is NetworkResponse.Success -> Outcome.Success(response.data)
        is NetworkResponse.Error -> response.toOutcome()
    }

    suspend fun generateToken(token: String, cookie: String) = when (val response = authNetwork.generateToken(token, cookie)) {
        is NetworkResponse.Success -> Outcome.Success(response.data)
        is NetworkResponse.Error -> response.toOutcome()
    }
}
