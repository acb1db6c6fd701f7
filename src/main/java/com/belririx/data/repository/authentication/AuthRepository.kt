/*
 * Declares authentication: login yielding an Outcome of User, session refresh, sign-out, and
 * reading the current user directly, as a StateFlow of UserState, or as a Flow.
 */
package com.belririx.data.repository.authentication

import com.belririx.core.Outcome
import com.belririx.data.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AuthRepository {
    suspend fun login(name: String, pass: String): Outcome<User>
    suspend fun refreshLogin()

    suspend fun getUser(): User?
    suspend fun getUserState(): StateFlow<UserState>

    fun getUserFlow(): Flow<User?>
    suspend fun signOut(user: User)
}
