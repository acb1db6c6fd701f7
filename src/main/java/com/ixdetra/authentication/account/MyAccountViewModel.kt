/*
 * Backs an account screen by copying the repository's user and sign-in state into flows, exposing
 * the app version and article-size settings, and turning user actions into MyAccountNavigation
 * events on a shared flow. The two collectors started in init and every action run in
 * viewModelScope, so they stop when the ViewModel is cleared. Most actions only emit an event.
 * onSignOutClicked first waits for signOut to return, and connectBillingClient emits Subscribe or
 * BillingError only once the billing client's callback reports a connection result. The current
 * _user value decides whether openSignIn and onSignOutClicked do anything, so both depend on the
 * user flow having delivered a value.
 */
package com.ixdetra.authentication.account

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.billing.IxdeTraBillingClient
import com.ixdetra.billing.BillingConnectionState
import com.belririx.core.config.AppConfiguration
import com.belririx.core.utils.AppSizeHelper
import com.belririx.data.model.User
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.authentication.UserState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * openReportBug puts this inside every ReportBug event, so NavigationCollector receives it as the
 * email target.
 */
const val bugSupportEmail = "support@app.example"

@HiltViewModel
class MyAccountViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val ixdeTraBillingClient: IxdeTraBillingClient,
    private val appSizeHelper: AppSizeHelper,
    appConfiguration: AppConfiguration,
) : ViewModel() {

    val appVersion = appConfiguration.appVersion
    val articleSizeMultiplierRange = appSizeHelper.articleSizeMultiplierRange
    /**
     * Evaluated once, when the view model is built, from whatever appSizeHelper returns at that
     * moment.
     */
    val articleSizeMultiplierValue = appSizeHelper.savedArticleSizeMultiplier

    /**
     * Built with no replay and no buffer, so an event emitted while nothing collects navigation is
     * lost. emit suspends until current collectors have taken the event, which is why each action
     * emits from a launched coroutine rather than directly.
     */
    private val _navigation = MutableSharedFlow<MyAccountNavigation>()
    val navigation = _navigation.asSharedFlow()

    /**
     * Starts false and becomes true only when the state collector in init sees
     * SIGNED_IN_SUBSCRIBER.
     */
    private val _isSubscriber = MutableStateFlow(false)
    val isSubscriber = _isSubscriber.asStateFlow()

    /**
     * Null until the user flow delivers a value. openSignIn and onSignOutClicked read its current
     * value directly rather than collecting it.
     */
    private val _user = MutableStateFlow<User?>(null)
    /**
     * A plain Flow, not a StateFlow, so each collector runs its own mapping; a null user yields a
     * null name.
     */
    val userName = _user.map { it?.name }

    private val _isRoleLoading = MutableStateFlow(false)
    val isRoleLoading = _isRoleLoading.asStateFlow()

    init {
        viewModelScope.launch {
            // Stays true until the repository reports a state other than LOADING.
            _isRoleLoading.emit(true)
            // collectLatest cancels a handler that is still running when a newer state arrives.
            authRepository.getUserState().collectLatest {
                if (it != UserState.LOADING) _isRoleLoading.emit(false)
                // Any state other than the three listed, LOADING included, leaves isSubscriber at
                // its last value, which is false at start.
                when (it) {
                    UserState.SIGNED_OUT -> _isSubscriber.emit(false)
                    UserState.SIGNED_IN_SUBSCRIBER -> _isSubscriber.emit(true)
                    UserState.SIGNED_IN_UNSUBSCRIBED -> _isSubscriber.emit(false)
                    else -> {}
                }
            }
        }
        // Needs its own coroutine because the user-state collection above would hold this one
        // until that flow completed.
        viewModelScope.launch {
            authRepository.getUserFlow().collectLatest {
                _user.emit(it)
            }
        }
    }

    fun connectBillingClient() {
        // On Connected, products are requested before Subscribe is emitted. A state other than
        // Connected or ConnectionError emits nothing.
        ixdeTraBillingClient.startBillingConnection {
            if (it == BillingConnectionState.Connected) {
                ixdeTraBillingClient.loadSubscriptionProducts()
                openSubscription()
            } else if (it == BillingConnectionState.ConnectionError) openBillingError()
        }
    }

    private fun openBillingError() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.BillingError) }
    }

    fun onBack() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.Back) }
    }

    private fun onLogout() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.Logout) }
    }

    private fun openSubscription() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.Subscribe) }
    }

    fun onMyCommentsClicked() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.MyComments) }
    }

    fun onNotificationPreferencesClicked() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.NotificationsPreferences) }
    }

    fun openSignIn() {
        // Emits SignIn only while no user is loaded; once a user is present the call does nothing.
        if (_user.value == null) {
            viewModelScope.launch { _navigation.emit(MyAccountNavigation.SignIn) }
        }
    }

    fun openReportBug() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.ReportBug(bugSupportEmail)) }
    }

    fun openContactUs() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.ContactUs) }
    }

    fun onSignOutClicked() {
        // Does nothing when no user is loaded. Logout is emitted only after signOut returns, so an
        // exception from signOut cancels the coroutine and no Logout event is emitted.
        _user.value?.let {
            viewModelScope.launch {
                authRepository.signOut(it)
                onLogout()
            }
        }
    }

    fun openPrivacyPolicy() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.PrivacyPolicy) }
    }

    fun openCommentDisplayName() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.CommentDisplayName) }
    }

    fun openThirdPartyLibrariesList() {
        viewModelScope.launch { _navigation.emit(MyAccountNavigation.ThirdPartyLibraries) }
    }

    fun setArticleSizeMultiplier(articleSizeMultiplier: Float) {
        // The value is saved as given; this method does not check it against
        // articleSizeMultiplierRange.
        viewModelScope.launch { appSizeHelper.saveArticleSizeMultiplier(articleSizeMultiplier) }
    }

    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check ignores case. With manufacturer "acme" and model "Acme X1", the model already
        // starts with the manufacturer, so the result is "Acme X1". With model "Z2", the result is
        // "Acme Z2". Only the first character is uppercased in either case.
        return if (model.lowercase().startsWith(manufacturer.lowercase())) {
            model.replaceFirstChar { it.uppercase() }
        } else {
            "${manufacturer.replaceFirstChar { it.uppercase() }} $model"
        }
    }
}
