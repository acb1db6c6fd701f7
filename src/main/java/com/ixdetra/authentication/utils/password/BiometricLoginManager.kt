/*
 * Puts the saved username and password behind a biometric prompt. Both authenticate and
 * storeCredentials first suspend in performAuthentication, which turns BiometricPrompt's callbacks
 * into one coroutine result. Only after that succeeds do they read from or write to
 * CredentialStorage. The stored flag in CredentialStorage is what isLoginEnabled reports:
 * storeCredentials sets it true on success and false on any failure. Errors are logged and
 * swallowed, so authenticate returns null and storeCredentials returns normally instead of
 * throwing.
 */
package com.ixdetra.authentication.utils.password

import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class BiometricLoginManager(private val biometricManager: BiometricManager,
                            private val executor: Executor,
                            private val credentialStorage: CredentialStorage
) {
    val isLoginEnabled: Boolean
        get() = credentialStorage.isCredentialStored()

    /**
     * Only weak-class biometrics are asked for; any other status, such as no hardware or nothing
     * enrolled, yields false.
     */
    val canAuthenticate: Boolean
        get() = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    private fun setLoginEnabled(value: Boolean) {
        credentialStorage.setCredentialStored(value)
    }

    suspend fun authenticate(
        fragmentActivity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo
    ): StoredCredentials? {
        try {
            performAuthentication(fragmentActivity, promptInfo)

            return try {
                // Null when either the username or the password is missing from storage.
                credentialStorage.retrieveCredentials()?.let {
                    StoredCredentials(it.first, it.second)
                }
            } catch (e: Throwable) {
                Log.e("BiometricLoginManager", "Error authenticating", e)
                null
            }
        } catch (e: Throwable) {
            Log.e("BiometricLoginManager", "Error authenticating", e)
            return null
        }
    }

    suspend fun storeCredentials(
        fragmentActivity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        username: String,
        password: String
    ) {
        try {
            performAuthentication(fragmentActivity, promptInfo)
            credentialStorage.storeCredentials(username, password)
            setLoginEnabled(true)
        } catch (e: Throwable) {
            Log.e("BiometricLoginManager", "Error storing credentials", e)
            // Failure here includes the user cancelling the prompt. The flag is cleared, so
            // isLoginEnabled reports false, but any previously stored username and password are
            // left in place.
            setLoginEnabled(false)
        }
    }

    private suspend fun performAuthentication(
        fragmentActivity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
    ): BiometricPrompt.AuthenticationResult = suspendCancellableCoroutine { continuation ->

        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {

            // User cancellation also arrives here. The error code and message are dropped, so
            // callers only ever see a generic Error.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // A continuation may be resumed only once and may already be cancelled, so each
                // resume checks isActive first.
                if (continuation.isActive) {
                    continuation.resumeWithException(Error("authentication error"))
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            // No callback for failed attempts.
        }

        // Callbacks run on the injected executor. Because no failed-attempt callback is
        // overridden, a rejected biometric leaves the prompt open and the coroutine still
        // suspended.
        val biometricPrompt = BiometricPrompt(fragmentActivity, executor, authenticationCallback)

        // If authenticate throws while starting, the exception is passed to the caller through the
        // continuation, where the catch blocks above log it.
        try {
            biometricPrompt.authenticate(promptInfo)
        } catch (e: Exception) {
            if (continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }
    }
}
