/*
 * Builds the login screen in Compose. LoginScreen reads the LoginViewModel's StateFlows and turns
 * them into Compose state, so any change in the view model redraws the UI. It shows the
 * existing-account and API error dialogs and sets up the BiometricPrompt details. It also collects
 * the view model's navigation flow and turns each event into a NavController or browser action.
 * LoginContent draws the layout from plain values and reports each user action through callbacks
 * back to the view model. LoginScreenPreview draws LoginContent with sample data.
 */
package com.ixdetra.authentication.login

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.authentication.R
import com.ixdetra.authentication.components.EmailInputField
import com.ixdetra.authentication.components.PasswordInputField
import com.belririx.core.utils.BrowserUtils
import com.belririx.core.utils.emptyString
import com.belririx.data.navigation.Screen
import com.belririx.design.gridMultiple
import com.belririx.design.components.ApiErrorDialog
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.CustomAlertDialog
import com.belririx.design.components.Loader
import com.belririx.design.components.buttons.ActionButton

/**
 * Connects the view model to the stateless LoginContent. The default view model comes from Hilt
 * through the current ViewModelStoreOwner.
 */
@Composable
fun LoginScreen(navController: NavController, viewModel: LoginViewModel = hiltViewModel()) {
    // Captured here so the navigation handler can open the browser. It is read during the first
    // composition that starts the effect.
    val context = LocalContext.current
    // Resolved during composition because stringResource is a composable call and cannot run
    // inside the effect's collect lambda.
    val forgetPasswordUrl = stringResource(id = R.string.web_forget_password_url)
    // collectAsState with no initial value only works on a StateFlow. Each emission redraws the
    // parts of the screen that read the value.
    val loginError by viewModel.loginError.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isBiometricLoginVisible by viewModel.isBiometricLoginVisible.collectAsState()
    val emailValue by viewModel.emailValue.collectAsState()
    val passwordValue by viewModel.passwordValue.collectAsState()
    val isExistingAccountDialogVisible by viewModel.isExistingAccountDialogVisible.collectAsState()

    // Comes from the store module's R class, not this module's, so that resource must stay
    // declared there.
    val existingAccountInformation =
        stringResource(id = com.ixdetra.store.R.string.existing_account_information)

    // The key is a constant, so the effect starts once when the screen enters composition and does
    // not restart on recomposition. Collection is cancelled when the screen leaves composition.
    LaunchedEffect("Navigation") {
        viewModel.navigation.collect { navigation ->
            when (navigation) {
                // If login is the first entry on the stack, previousBackStackEntry is null. In
                // that case nothing is stored, but the pop still runs.
                LoginNavigation.Back -> {
                    // Pass the login result to the previous back stack entry before returning to it.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        Screen.Login.navArgument,
                        true,
                    )
                    // The result must be stored before popping, because after the pop the previous
                    // entry becomes current and reads its savedStateHandle.
                    navController.popBackStack()
                }

                // Uses the URL resolved at composition time. Changing resources while collection
                // is running does not update it.
                LoginNavigation.ForgetPassword -> BrowserUtils.openInBrowser(
                    context,
                    forgetPasswordUrl
                )

                // The current entry stays on the stack, so going back from account creation
                // returns to login.
                LoginNavigation.CreateAccount -> navController.navigate(navigation.route)

                LoginNavigation.Home ->
                    navController.navigate(navigation.route) {
                        // Popping up to the graph's own id with inclusive set removes every entry
                        // in the graph. After this, Back from Home leaves the graph instead of
                        // returning to login.
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    }
            }
        }
    }

    // Visible while isExistingAccountDialogVisible is true. Dismissing passes false back to the
    // view model, and the dialog only hides once the flow emits false.
    CustomAlertDialog(
        message = existingAccountInformation,
        title = stringResource(R.string.login),
        dismissString = stringResource(com.belririx.design.R.string.ok),
        show = isExistingAccountDialogVisible,
        onDismissClick = { viewModel.showExistingAccountInformation(false) }
    )

    // Visibility depends only on whether loginError is null. The message falls back to
    // emptyString() so the dialog can still be built while hidden.
    ApiErrorDialog(
        title = stringResource(com.belririx.design.R.string.api_error_dialog_title),
        message = loginError?.getErrorMessage() ?: emptyString(),
        show = loginError != null,
        onDismissClick = viewModel::errorDismiss
    )

    // The screen must be hosted in a FragmentActivity because BiometricPrompt needs one. Any other
    // host context makes this cast throw.
    val activity = LocalContext.current as FragmentActivity

    // Rebuilt on every recomposition from the current strings. BiometricPrompt needs negative
    // button text when device credentials are not allowed, and here that button offers the
    // account-password path.
    val info = BiometricPrompt.PromptInfo.Builder()
        .setTitle(stringResource(R.string.login))
        .setSubtitle(stringResource(R.string.biometric_login_subtitle))
        .setNegativeButtonText(stringResource(R.string.biometric_login_account_password))
        .build()

    // Both login callbacks receive the same activity and prompt info. Only the view model decides
    // whether to prompt, so changing the prompt setup here affects both paths.
    LoginContent(
        isLoading = isLoading,
        emailValue = emailValue,
        passwordValue = passwordValue,
        onEmailValueChanged = viewModel::onEmailValueChanged,
        onPasswordValueChanged = viewModel::onPasswordValueChanged,
        onForgetPasswordClicked = viewModel::openForgetPasswordPage,
        onCreateAccountClicked = viewModel::openCreateAccount,
        onLoginClicked = { viewModel.signIn(activity, info) },
        onBiometricLoginClicked = { viewModel.biometricLogin(activity, info) },
        biometricLoginButtonVisible = isBiometricLoginVisible,
        onBackClicked = viewModel::onBackClicked
    )
}

/**
 * Draws the whole form from the given values and keeps only one piece of local state, password
 * visibility. This lets the preview render it without a view model.
 */
@Composable
fun LoginContent(
    isLoading: Boolean,
    emailValue: String,
    passwordValue: String,
    onEmailValueChanged: (String) -> Unit,
    onPasswordValueChanged: (String) -> Unit,
    onForgetPasswordClicked: () -> Unit,
    onCreateAccountClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onBiometricLoginClicked: () -> Unit,
    biometricLoginButtonVisible: Boolean,
    onBackClicked: () -> Unit,
) {
    // While loading, Loader replaces the whole form, and the form leaves composition.
    Scaffold { innerPadding ->
        when (isLoading) {
            true -> Loader()
            false ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(gridMultiple(2)),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The back arrow is pinned to the start edge, and the logo sits centred
                        // over the full width, independent of the arrow.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = com.belririx.design.R.drawable.ic_back),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterStart)
                                    .clickable(onClick = onBackClicked)
                            )
                            Image(
                                painter = painterResource(id = com.belririx.design.R.drawable.ic_logo),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(gridMultiple(10))
                                    .width(gridMultiple(28))
                            )
                        }
                        Text(
                            text = stringResource(R.string.sing_in),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        EmailInputField(
                            value = emailValue,
                            onValueChange = onEmailValueChanged,
                            placeholderText = stringResource(id = R.string.username)
                        )
                        // Starts hidden. Because it is remembered inside the loading branch, a
                        // load hides the password again: going from true to false for isLoading
                        // resets it to true.
                        var isPasswordHidden by remember { mutableStateOf(true) }
                        PasswordInputField(
                            value = passwordValue,
                            passwordHidden = isPasswordHidden,
                            onValueChange = onPasswordValueChanged,
                            onPasswordHiddenChange = { isPasswordHidden = it },
                            placeholderText = stringResource(id = R.string.password)
                        )
                        // The button only forwards the click. Any checks on the email and password
                        // belong to the view model's signIn.
                        ActionButton(
                            text = buildAnnotatedString { append(stringResource(R.string.login)) },
                            onClick = onLoginClicked,
                            modifier = Modifier
                                .padding(top = gridMultiple(3))
                                .fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = gridMultiple(1)),
                            variant = ButtonVariant.TERTIARY,
                            shape = ShapeDefaults.Medium
                        )
                        // Follows isBiometricLoginVisible, so the view model decides when
                        // biometric login is offered.
                        if (biometricLoginButtonVisible) {
                            ActionButton(
                                text = buildAnnotatedString {
                                    append(stringResource(R.string.biometric_login))
                                },
                                onClick = onBiometricLoginClicked,
                                modifier = Modifier
                                    .padding(top = gridMultiple(3))
                                    .fillMaxWidth(),
                                contentPadding = PaddingValues(vertical = gridMultiple(1)),
                                variant = ButtonVariant.TERTIARY,
                                shape = ShapeDefaults.Medium,
                                endIcon = {
                                    Icon(
                                        imageVector = Icons.Default.Face,
                                        contentDescription = null,
                                        tint = MaterialTheme.colorScheme.surface,
                                    )
                                }
                            )
                        }
                        // clickable is applied before padding, so the tap area also covers the top
                        // spacing of four grid units.
                        Text(
                            text = stringResource(R.string.forget_password),
                            modifier = Modifier
                                .clickable(onClick = onForgetPasswordClicked)
                                .padding(top = gridMultiple(4)),
                            color = MaterialTheme.colorScheme.onTertiary,
                            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                    // Full width so the whole bottom row reacts to taps, not just the text.
                    Text(
                        text = stringResource(R.string.dont_have_account),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onCreateAccountClicked),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
        }
    }
}

/**
 * Shows both buttons because biometricLoginButtonVisible is true. The callbacks do nothing, so the
 * preview has no behaviour.
 */
@Composable
@Preview
fun LoginScreenPreview() {
    LoginContent(
        isLoading = false,
        emailValue = "user@mail.example",
        passwordValue = "test1234",
        onEmailValueChanged = { },
        onPasswordValueChanged = { },
        onForgetPasswordClicked = { },
        onCreateAccountClicked = { },
        onLoginClicked = { },
        onBiometricLoginClicked = { },
        biometricLoginButtonVisible = true,
        onBackClicked = { },
    )
}
