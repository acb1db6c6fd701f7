/*
 * Tracks the app's single signed-in user as a StateFlow that starts at LOADING and moves to
 * SIGNED_OUT, SIGNED_IN_SUBSCRIBER or SIGNED_IN_UNSUBSCRIBED based on remote auth calls. Login
 * saves the returned user and its token, then looks up roles and copies the saved cookie into the
 * WebView cookie store. refreshLogin checks the saved token and cookie, renews the token, then
 * runs the same role and cookie steps. Signing out deletes the local user, its bookmarks, all
 * cookies and the push-notification login.
 */
package com.belririx.data.repository.authentication

import android.webkit.CookieManager

import com.ixdetra.sentryreporting.ErrorReportingService
import com.onesignal.OneSignal
import com.belririx.core.Outcome
import com.belririx.core.utils.emptyString
import com.belririx.data.mapper.toUser
import com.belririx.data.mapper.toUserEntity
import com.belririx.data.mapper.responsemapper.isSubscriber
import com.belririx.data.mapper.responsemapper.toUser
import com.belririx.data.mapper.responsemapper.toUserEntity
import com.belririx.data.mapper.responsemapper.toUserRole
import com.belririx.data.model.LoginStatus
import com.belririx.data.model.User
import com.belririx.networking.datasource.AuthRemoteDataSource
import com.belririx.networking.sharedprefs.NetworkSharedPreferences
import com.belririx.persistence.datasource.ArticleLocalDataSource
import com.belririx.persistence.datasource.UserLocalDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class DefaultAuthRepository @Inject constructor(
    private val authRemoteDataSource: AuthRemoteDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val articleLocalDataSource: ArticleLocalDataSource,
    private val networkSharedPreferences: NetworkSharedPreferences,
    private val errorReportingService: ErrorReportingService,
    private val webDefaultUrl: String
) : AuthRepository {

    override suspend fun getUserState(): StateFlow<UserState> =
        userState

    /**
     * Only this class emits; getUserState hands it out as a read-only StateFlow.
     */
    private val userState: MutableStateFlow<UserState> =
        MutableStateFlow(UserState.LOADING)

    override suspend fun refreshLogin() {
        val userToken = networkSharedPreferences.getToken()
        val cookie = networkSharedPreferences.getCookie()

        // Without both credentials there is no session to check, so the state becomes SIGNED_OUT
        // with no network call and no local data deleted.
        if (userToken == null || cookie == null) {
            userState.emit(UserState.SIGNED_OUT)
            return
        }
        when (val outcome = authRemoteDataSource.getLoginStatus(userToken, cookie)) {
            is Outcome.Error -> {
                signOut()
            }
            is Outcome.Success -> {
                // Any status code other than VALID's signs out and deletes the stored user.
                if (outcome.value != LoginStatus.VALID.statusCode) {
                    signOut()
                } else {
                    // The token is refreshed first so that the role lookup below reads
                    // the newly saved token from preferences.
                    if (generateToken()) {
                        fetchUserRoles(networkSharedPreferences.getToken() ?: emptyString())
                        initializeCookies()
                    }
                }
            }
        }
        // This runs on every path past the early return, so the push-notification login is set
        // again whenever a local user is still stored.
        userLocalDataSource.getUser()?.id?.let { OneSignal.login(it) }
    }

    override suspend fun login(name: String, pass: String): Outcome<User> {
        return when (val loginResponse = authRemoteDataSource.login(name, pass)) {
            is Outcome.Error -> {
                // The error outcome is returned unchanged and nothing is stored.
                userState.emit(UserState.SIGNED_OUT)
                return loginResponse
            }
            is Outcome.Success -> {
                userLocalDataSource.insertUser(loginResponse.value.toUserEntity())
                val user = loginResponse.value.toUser()
                // The same token is saved for both arguments.
                networkSharedPreferences.saveTokens(user.token, user.token)

                OneSignal.login(user.id)
                // The role lookup sets the signed-in state, so it must run before Success is
                // returned.
                fetchUserRoles(user.token)
                initializeCookies()

                Outcome.Success(user)
            }
        }
    }

    /**
     * The remote call's result is not checked before local cleanup.
     */
    override suspend fun signOut(user: User) {
        authRemoteDataSource.signOut(user.logoutToken)
        articleLocalDataSource.removeUserBookmarkedArticles(user.id)
        userLocalDataSource.deleteUser(user.toUserEntity())
        userState.emit(UserState.SIGNED_OUT)
        networkSharedPreferences.clearCookie()
        // This clears every WebView cookie, not only those for webDefaultUrl.
        CookieManager.getInstance().removeAllCookies {}
        OneSignal.logout()
    }

    override fun getUserFlow(): Flow<User?> {
        return userLocalDataSource.getUserFlow().map { it?.toUser() }
    }

    override suspend fun getUser(): User? {
        return userLocalDataSource.getUser()?.toUser()
    }

    /**
     * Does nothing when no cookie is saved. flush writes the cookie to persistent storage.
     */
    private fun initializeCookies() {
        val cookie = networkSharedPreferences.getCookie()
        if (cookie != null) {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setCookie(webDefaultUrl, cookie)
                flush()
            }
        }
    }

    /**
     * A missing cookie is sent as an empty string. If the lookup fails and no local user exists,
     * the state is not changed, so it can stay LOADING.
     */
    private suspend fun fetchUserRoles(userToken: String) {
        val cookie = networkSharedPreferences.getCookie() ?: emptyString()
        when (val outcome = authRemoteDataSource.getUserRoles(userToken, cookie)) {
            is Outcome.Error -> {
                errorReportingService.reportException(outcome.cause)
                // Fall back to the locally stored user to decide the subscription state
                userLocalDataSource.getUser()?.let {
                    val user = it.toUser()
                    userState.emit(
                        if (user.isSubscriber()) UserState.SIGNED_IN_SUBSCRIBER
                        else UserState.SIGNED_IN_UNSUBSCRIBED
                    )
                }
            }
            is Outcome.Success -> {
                val userRole = outcome.value.toUserRole()

                userState.emit(
                    if (userRole.isSubscriber) UserState.SIGNED_IN_SUBSCRIBER
                    else UserState.SIGNED_IN_UNSUBSCRIBED
                )
            }
        }
    }

    /**
     * Returns false when the refresh failed and the user was signed out.
     */
    private suspend fun generateToken(): Boolean {
        // A missing token or cookie counts as success, so refreshLogin still goes on to the role
        // lookup and cookie setup.
        val userToken = networkSharedPreferences.getToken() ?: return true
        val cookie = networkSharedPreferences.getCookie() ?: return true
        when (val outcome = authRemoteDataSource.generateToken(userToken, cookie)) {
            is Outcome.Error -> {
                signOut()
                return false
            }
            is Outcome.Success -> {
                // The new token is written both to the stored user and to preferences, so later
                // reads from either source agree.
                userLocalDataSource.updateToken(outcome.value)
                networkSharedPreferences.saveTokens(outcome.value, outcome.value)
            }
        }
        return true
    }

    /**
     * SIGNED_OUT is emitted even when no local user exists. When signOut(user) has already emitted
     * it, StateFlow drops the repeated equal value.
     */
    private suspend fun signOut() {
        userLocalDataSource.getUser()?.let { signOut(it.toUser()) }
        userState.emit(UserState.SIGNED_OUT)
    }
}
