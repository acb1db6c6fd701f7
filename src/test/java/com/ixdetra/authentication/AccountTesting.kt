package com.ixdetra.authentication

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.activity.compose.setContent
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.belririx.data.navigation.Screen
import com.belririx.design.IxdeTraTheme
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.app.testing.TestServer
import com.ixdetra.app.testing.record
import com.ixdetra.app.testing.waitFor
import com.ixdetra.authentication.login.LoginViewModel
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * Registers the host, resets the stand-in server and starts the host with the login screen's
 * argument (no existing email), as AppNavigation passes it.
 */
fun launchHost(): ActivityScenario<HiltHostActivity> {
    HiltHostActivity.register()
    TestServer.reset()
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    return ActivityScenario.launch(
        Intent(context, HiltHostActivity::class.java).putExtra(Screen.Login.navArgument, "")
    )
}

/** Whether the device offers biometrics (Robolectric's device does unless told otherwise). */
fun offerBiometrics(offered: Boolean) {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(offered)
}

fun promptInfo(): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
    .setTitle("Login")
    .setNegativeButtonText("Use account password")
    .build()

/** Signs in through the real LoginViewModel on a device without biometrics. */
fun HiltHostActivity.signIn(name: String, pass: String) {
    offerBiometrics(false)
    val login = viewModel<LoginViewModel>()
    val events = record(login.navigation)
    login.onEmailValueChanged(name)
    login.onPasswordValueChanged(pass)
    login.signIn(this, promptInfo())
    waitFor { events.isNotEmpty() || login.loginError.value != null }
}

/** Shows [content] in the host, in the app's theme. */
fun ActivityScenario<HiltHostActivity>.show(content: @Composable () -> Unit) {
    onActivity { it.setContent { IxdeTraTheme { content() } } }
}
