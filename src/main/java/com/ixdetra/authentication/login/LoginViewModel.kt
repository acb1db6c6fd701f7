/*
 * Drives the login screen: it holds the email, password, loading, error, biometric-button and
 * existing-account-dialog state as StateFlows and sends one-off navigation events through a
 * SharedFlow. Password sign-in and biometric sign-in both end in loginUser, which calls the
 * repository and reports failure through loginError. On success, loginUser may save the
 * credentials for biometric login, then commits autofill and navigates. The email passed as a
 * navigation argument prefills the email field, decides whether the existing-account dialog can
 * appear, and decides whether a successful login goes Home or Back.
 */
package com.ixdetra.authentication.login

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.authentication.utils.password.AppAutofillManager
import com.ixdetra.authentication.utils.password.BiometricLoginManager
import com.belririx.core.Outcome
import com.belririx.core.utils.emptyString
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.authentication.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle,
    private val autofillManager: AppAutofillManager,
    private val biometricLoginManager: BiometricLoginManager,
) : ViewModel() {

    /**
     * checkNotNull throws when the argument is absent, so the screen cannot be built without it.
     * An empty value is accepted; it keeps the dialog closed and sends a successful login Back
     * instead of Home.
     */
    private val existingEmail: String = checkNotNull(savedStateHandle.get<String>(Screen.Login.navArgument))

    private val _navigation = MutableSharedFlow<LoginNavigation>()
    /**
     * With no replay and no buffer, emit waits for current collectors, and an event sent while
     * nothing collects is lost.
     */
    val navigation: SharedFlow<LoginNavigation> = _navigation.asSharedFlow()

    /**
     * As a StateFlow, emitting the same error twice without an errorDismiss in between does not
     * notify collectors again.
     */
    private val _loginError = MutableStateFlow<LoginErrorValidation?>(null)
    val loginError: StateFlow<LoginErrorValidation?> = _loginError.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isBiometricLoginVisible = MutableStateFlow(false)
    val isBiometricLoginVisible: StateFlow<Boolean> = _isBiometricLoginVisible.asStateFlow()

    private val _emailValue = MutableStateFlow(existingEmail)
    val emailValue: StateFlow<String> = _emailValue.asStateFlow()
    private val _passwordValue = MutableStateFlow(emptyString())
    val passwordValue: StateFlow<String> = _passwordValue.asStateFlow()

    private val _isExistingAccountDialogVisible = MutableStateFlow(false)
    val isExistingAccountDialogVisible: StateFlow<Boolean> = _isExistingAccountDialogVisible.asStateFlow()

    init {
        showExistingAccountInformation(true)
        // Computed once here, so the button stays hidden for this ViewModel's life even if
        // storeCredentials enables biometric login later.
        _isBiometricLoginVisible.value = biometricLoginManager.canAuthenticate && biometricLoginManager.isLoginEnabled
    }

    fun showExistingAccountInformation(show: Boolean) {
        // With an empty existing email the dialog never opens, so the call from init does nothing
        // in that case.
        if (existingEmail.isNotEmpty()) {
            _isExistingAccountDialogVisible.value =  show
        }
    }

    fun onEmailValueChanged(emailValue: String) {
        // Only the email is trimmed; the password keeps any spaces as typed.
        _emailValue.value = emailValue.trim()
    }
    fun onPasswordValueChanged(passwordValue: String) {
        _passwordValue.value = passwordValue
    }

    fun signIn(fragmentActivity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo) {
        viewModelScope.launch {
            _isLoading.value = true
            // An email of only spaces is empty after trimming, so it is rejected here without
            // calling the repository.
            if (emailValue.value.isEmpty() || passwordValue.value.isEmpty()) {
                _loginError.emit(LoginErrorValidation.EmptyCredentials)
                _isLoading.value = false
                return@launch
            }
            loginUser(fragmentActivity, promptInfo, emailValue.value, passwordValue.value)
            // Runs only after loginUser returns, because loginUser suspends on the repository
            // call.
            _isLoading.value = false
        }
    }

    fun openForgetPasswordPage() {
        viewModelScope.launch {
            _navigation.emit(LoginNavigation.ForgetPassword)
        }
    }

    fun openCreateAccount() {
        viewModelScope.launch {
            _navigation.emit(LoginNavigation.CreateAccount)
        }
    }

    private suspend fun loginUser(fragmentActivity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo,
                                  username: String, password: String) {
        // Outcome cases other than Error and Success reach the empty else branch, which shows no
        // error and does not navigate.
        when (authRepository.login(username, password)) {
            is Outcome.Error -> {
                _loginError.emit(LoginErrorValidation.Error)
                return
            }
            is Outcome.Success -> {
                // Offer biometric login by storing the credentials once they are known to be valid
                if (biometricLoginManager.canAuthenticate && !biometricLoginManager.isLoginEnabled) {
                    biometricLoginManager.storeCredentials(fragmentActivity, promptInfo, username, password)
                }
                autofillManager.commit()
                navigateLoggedUser()
            }
            else -> { }
        }
    }

    private fun navigateLoggedUser() {
        viewModelScope.launch {
            // Example: a screen opened with a non-empty email emits Home on success, and one
            // opened with an empty email emits Back.
            if (existingEmail.isNotEmpty()) {
                _navigation.emit(LoginNavigation.Home)
            } else {
                _navigation.emit(LoginNavigation.Back)
            }
        }
    }

    fun errorDismiss() {
        viewModelScope.launch {
            _loginError.emit(null)
        }
    }

    fun biometricLogin(fragmentActivity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo) {
        viewModelScope.launch {
            // A null result ends the coroutine before the loading flag is set, and no error is
            // shown.
            val credentials = biometricLoginManager.authenticate(fragmentActivity, promptInfo) ?: return@launch
            _isLoading.emit(true)
            // Stored credentials go through the same repository check as typed ones, so a rejected
            // pair ends in LoginErrorValidation.Error.
            loginUser(fragmentActivity, promptInfo, credentials.username, credentials.password)
            _isLoading.emit(false)
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            _navigation.emit(LoginNavigation.Back)
        }
    }
}
