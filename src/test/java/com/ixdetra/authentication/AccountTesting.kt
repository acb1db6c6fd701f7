package com.ixdetra.authentication

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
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
import com.ixdetra.authentication.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Runs the main looper (where the ViewModels and listeners run) until [condition] holds. */
fun awaitMain(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(10)
    }
}

/** Everything [flow] emits from now on, collected on the main thread. */
fun <T> record(flow: Flow<T>): List<T> = mutableListOf<T>().also { list ->
    MainScope().launch(Dispatchers.Main.immediate) { flow.collect { list += it } }
}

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
    awaitMain { events.isNotEmpty() || login.loginError.value != null }
}

/** Shows [content] in the host, in the app's theme. */
fun ActivityScenario<HiltHostActivity>.show(content: @Composable () -> Unit) {
    onActivity { it.setContent { IxdeTraTheme { content() } } }
}
