/*
 * Exercises login on the app's Hilt graph against a test server: password and biometric login, the
 * session kept across starts, error handling, and the forgot-password link. showLogin stacks the
 * real LoginScreen over an empty "caller" destination. A successful login can then be seen as the
 * pop back to caller and the value left in caller's savedStateHandle. Each test gets a new host in
 * setUp. The ViewModel is captured from the composition, input is fed to it directly, and the
 * Login button is clicked through the UI.
 */
package com.ixdetra.authentication.login

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.belririx.data.navigation.Screen
import com.belririx.design.IxdeTraTheme
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.authentication.account.MyAccountViewModel
import com.ixdetra.app.testing.waitFor
import com.ixdetra.authentication.launchHost
import com.ixdetra.authentication.offerBiometrics
import com.ixdetra.authentication.promptInfo
import com.ixdetra.app.testing.record
import com.ixdetra.app.testing.injected
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.authentication.DefaultAuthRepository
import com.belririx.data.repository.authentication.UserState
import kotlinx.coroutines.runBlocking
import com.ixdetra.authentication.utils.password.CredentialStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context reaches the same shared preferences and credential storage that the
     * app writes to.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Used both to register the destination and to compare with currentDestination.route, which
     * reports this registered pattern rather than the path that was navigated.
     */
    private val loginRoute = Screen.Login.route + "?" + Screen.Login.navArgument + "={" + Screen.Login.navArgument + "}"
    private lateinit var scenario: ActivityScenario<HiltHostActivity>
    private lateinit var nav: NavHostController
    /**
     * Set from the hiltViewModel call inside the composable, so it is only valid once showLogin
     * has composed the screen.
     */
    private lateinit var login: LoginViewModel

    @Before
    fun setUp() {
        scenario = launchHost()
    }

    /** The login screen above a caller, as AppNavigation stacks it. */
    private fun showLogin() {
        scenario.onActivity {
            it.setContent {
                IxdeTraTheme {
                    nav = rememberNavController()
                    NavHost(nav, startDestination = "caller") {
                        composable("caller") {}
                        composable(loginRoute, arguments = listOf(navArgument(Screen.Login.navArgument) { defaultValue = "" })) {
                            LoginScreen(nav, hiltViewModel<LoginViewModel>().also { vm -> login = vm })
                        }
                    }
                }
            }
        }
        // Navigating after the first composition leaves caller below login on the back stack. The
        // bare route matches because the query argument is optional and defaults to "".
        compose.runOnIdle { nav.navigate(Screen.Login.route) }
        compose.waitForIdle()
    }

    private fun signInWith(name: String, pass: String) {
        // Values go straight to the ViewModel rather than being typed into the fields, and the
        // button click then submits them.
        login.onEmailValueChanged(name)
        login.onPasswordValueChanged(pass)
        compose.onNodeWithText("Login").performClick()
    }

    @Test
    fun passwordLoginStoresTheSessionAndHandsTheResultToTheCaller() {
        showLogin()
        signInWith("reader", "reader-pass")
        // The device offers biometrics, so the app asks to keep the credentials for biometric login.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        waitFor { nav.currentDestination?.route == "caller" }
        // On success the login screen writes true under the argument's key into the caller entry
        // it returns to.
        assertEquals(true, nav.currentBackStackEntry?.savedStateHandle?.get<Boolean>(Screen.Login.navArgument))
        // The session cookie the server returned is kept under the network preferences.
        assertTrue(context.getSharedPreferences("NETWORK_SHARED_PREFERENCES", 0).getString("COOKIE", null)!!.startsWith("SESS"))
        // Stored only because the biometric prompt above was accepted.
        assertEquals("reader" to "reader-pass", CredentialStorage(context).retrieveCredentials())
        scenario.onActivity { activity ->
            val account = activity.viewModel<MyAccountViewModel>()
            val names = record(account.userName)
            // The name and the role load separately, so isSubscriber is read only after the name
            // has arrived and role loading has ended; reading it earlier could see its initial
            // value.
            waitFor { names.lastOrNull() == "reader" && !account.isRoleLoading.value }
            assertEquals(false, account.isSubscriber.value)
        }
    }

    @Test
    fun aSignInHoldsOnTheNextStartUntilSignOut() {
        // Each nextStart builds a new repository from the app's own dependencies, fetched by name.
        // The state it reports can therefore come only from what the previous step persisted. The
        // order is: login as reader gives unsubscribed, sign-out gives signed out, login as
        // subscriber gives subscriber.
        scenario.onActivity { activity ->
            val repository = activity.viewModel<LoginViewModel>().injected<AuthRepository>("authRepository") as DefaultAuthRepository
            // What the next start does: a new repository over the same server, database and preferences.
            fun nextStart(): UserState = DefaultAuthRepository(
                repository.injected("authRemoteDataSource"), repository.injected("userLocalDataSource"),
                repository.injected("articleLocalDataSource"), repository.injected("networkSharedPreferences"),
                repository.injected("errorReportingService"), repository.injected("webDefaultUrl")
            ).run { runBlocking { refreshLogin(); getUserState().value } }

            runBlocking { repository.login("reader", "reader-pass") }
            assertEquals(UserState.SIGNED_IN_UNSUBSCRIBED, nextStart())
            runBlocking { repository.signOut(repository.getUser()!!) }
            assertEquals(UserState.SIGNED_OUT, nextStart())
            runBlocking { repository.login("subscriber", "subscriber-pass") }
            assertEquals(UserState.SIGNED_IN_SUBSCRIBER, nextStart())
        }
    }

    @Test
    fun wrongPasswordShowsTheErrorDialog() {
        showLogin()
        signInWith("reader", "wrong-pass")

        // Waiting on loginError makes sure the request has finished before the dialog text is
        // looked up.
        waitFor { login.loginError.value != null }
        compose.onNodeWithText("The username or password is incorrect.").assertIsDisplayed()
        // A failed login leaves the login destination in place instead of popping back to caller.
        assertEquals(loginRoute, nav.currentDestination?.route)
    }

    @Test
    fun emptyCredentialsAreRefusedBeforeAnyRequest() {
        showLogin()
        // An empty password alone is enough for the validation to refuse the attempt.
        signInWith("reader", "")

        waitFor { login.loginError.value != null }
        assertEquals(LoginErrorValidation.EmptyCredentials, login.loginError.value)
    }

    @Test
    fun forgotPasswordOpensItsPage() {
        showLogin()
        compose.onNodeWithText("Forgot password?").performClick()
        compose.waitForIdle()

        // The link opens outside the app, so Robolectric records the started activity, whose data
        // is the page on the test server.
        scenario.onActivity {
            assertEquals(
                "http://127.0.0.1:8089/pages/forget_password.html",
                shadowOf(it).nextStartedActivity.dataString
            )
        }
    }

    @Test
    fun biometricLoginUsesTheStoredCredentials() {
        // Stored credentials plus the stored flag, with biometrics offered by the device, are what
        // make isBiometricLoginVisible true.
        CredentialStorage(context).apply {
            storeCredentials("subscriber", "subscriber-pass")
            setCredentialStored(true)
        }
        offerBiometrics(true)

        scenario.onActivity { activity ->
            val vm = activity.viewModel<LoginViewModel>()
            assertTrue(vm.isBiometricLoginVisible.value)
            val events = record(vm.navigation)
            vm.biometricLogin(activity, promptInfo())
            waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitFor { events.isNotEmpty() }
            // A successful biometric login emits exactly one Back navigation event.
            assertEquals(listOf(LoginNavigation.Back), events)

            val account = activity.viewModel<MyAccountViewModel>()
            val names = record(account.userName)
            // The subscriber's name and role reaching the account screen show that the stored
            // credentials, not typed ones, were used.
            waitFor { names.lastOrNull() == "subscriber" && account.isSubscriber.value }
        }
    }
}
