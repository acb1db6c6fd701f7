/*
 * Renders an account-creation form in Jetpack Compose and sends its two actions through a view
 * model whose navigation events drive the NavController. CreateAccountScreen collects the model's
 * navigation flow and turns each event into a back-stack change. CreateAccountContent holds the
 * field text in its own remembered state and only reports clicks upward through the two callbacks.
 * The preview draws the same content with empty callbacks, so it needs no view model.
 */
package com.ixdetra.authentication.createaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.authentication.R
import com.ixdetra.authentication.components.EmailInputField
import com.ixdetra.authentication.components.PasswordInputField
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.gridMultiple
import com.belririx.design.R as DesignR

@Composable
fun CreateAccountScreen(
    navController: NavController,
    model: CreateAccountViewModel = hiltViewModel()
) {
    // The key is a constant, so the collection starts once when the screen enters composition and
    // is not restarted on recomposition; it is cancelled when the screen leaves composition.
    LaunchedEffect("Navigation") {
        model.navigation.collect { navigation ->
            when (navigation) {
                CreateAccountNavigation.Login -> {
                    // Login pops this screen off the back stack instead of pushing a new
                    // destination, so going back and forth does not pile up entries.
                    navController.popBackStack()
                }

                CreateAccountNavigation.VerificationCode -> {
                    // The destination string is read from the event's own route rather than
                    // hard-coded here.
                    navController.navigate(navigation.route)
                }
            }
        }
    }

    // The model's methods are passed as bound references, so a click only signals the model; the
    // resulting navigation arrives back through the flow collected above.
    CreateAccountContent(
        onAlreadyHaveAccountClicked = model::goBackToLogin,
        onCreateAccountClicked = model::openVerificationCode
    )
}

@Composable
private fun CreateAccountContent(
    onAlreadyHaveAccountClicked: () -> Unit,
    onCreateAccountClicked: () -> Unit,
) {
    // These values use remember, so they survive recomposition but are reset if the content leaves
    // composition or the activity is recreated.
    var usernameText by remember { mutableStateOf("") }
    var emailAddressText by remember { mutableStateOf("") }
    var passwordText by remember { mutableStateOf("") }

    // SpaceBetween keeps the form at the top and pushes the "already have account" text to the
    // bottom; the Scaffold insets are applied first, then a further gridMultiple(2) of padding.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(gridMultiple(2)),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(DesignR.drawable.ic_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(gridMultiple(10))
                        .width(gridMultiple(28))
                )
                Text(
                    text = stringResource(R.string.get_started),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )

                // The username field reuses the same input component as the email field, differing
                // only in its placeholder and backing state.
                EmailInputField(
                    value = usernameText,
                    placeholderText = stringResource(R.string.username),
                    onValueChange = {
                        usernameText = it
                    },
                )

                EmailInputField(
                    value = emailAddressText,
                    placeholderText = stringResource(R.string.email_address),
                    onValueChange = {
                        emailAddressText = it
                    },
                )

                // Starts as true, so the password is masked on first display; the field reports
                // each toggle through onPasswordHiddenChange, which writes it back here.
                var isPasswordHidden by remember { mutableStateOf(true) }

                PasswordInputField(
                    value = passwordText,
                    passwordHidden = isPasswordHidden,
                    placeholderText = stringResource(R.string.password),
                    onValueChange = {
                        passwordText = it
                    },
                    onPasswordHiddenChange = {
                        isPasswordHidden = it
                    },
                )

                // The label is wrapped with buildAnnotatedString because the button takes
                // annotated text, even though only a plain string is appended.
                ActionButton(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.create_account))
                    },
                    onClick = onCreateAccountClicked,
                    modifier = Modifier
                        .padding(top = gridMultiple(3))
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = gridMultiple(1)),
                    variant = ButtonVariant.TERTIARY,
                    shape = ShapeDefaults.Medium
                )
            }

            // The whole full-width row is the tap target, and a tap leads through goBackToLogin to
            // the Login event handled above.
            Text(
                text = stringResource(R.string.already_have_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = onAlreadyHaveAccountClicked
                    ),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

@Preview
@Composable
fun CreateAccountScreenPreview() {
    // The private content is called directly with no-op lambdas, so the preview avoids
    // hiltViewModel.
    CreateAccountContent(
        onAlreadyHaveAccountClicked = {},
        onCreateAccountClicked = {}
    )
}
