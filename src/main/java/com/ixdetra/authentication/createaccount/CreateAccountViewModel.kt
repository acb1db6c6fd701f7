/*
 * Turns account-creation actions into one-off navigation events. Each public method launches a
 * coroutine that emits a CreateAccountNavigation value on a shared flow, and the screen collects
 * that flow to go to the verification code screen or back to login.
 */
package com.ixdetra.authentication.createaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CreateAccountViewModel @Inject constructor(

) : ViewModel() {

    /**
     * Built with no replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val _navigation = MutableSharedFlow<CreateAccountNavigation>()
    val navigation: SharedFlow<CreateAccountNavigation> = _navigation.asSharedFlow()

    fun openVerificationCode() {
        viewModelScope.launch {
            _navigation.emit(CreateAccountNavigation.VerificationCode)
        }
    }

    fun goBackToLogin() {
        viewModelScope.launch {
            _navigation.emit(CreateAccountNavigation.Login)
        }
    }
}
