/*
 * Shows a stateless email-entry dialog: the caller owns the email text, the validation flag and
 * visibility, and gets edits through onEmailChange and submits through onEmailSubmitClicked. The
 * dialog is composed only while show is true, and hiding it again is up to the caller. Inside, a
 * surface 80% as tall as the dialog window holds a column that splits its height 4:1 between the
 * form and the submit button. Submit does nothing while the email is empty, and otherwise clears
 * focus before calling back. heading is a separate composable that draws the email prompt in
 * lightGray.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.belririx.design.R
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

internal val heading = @Composable {
  Text(stringResource(R.string.enter_your_email_address), color = lightGray, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun SubscriptionDialog(
    emailValidationError: Boolean,
    email: String,
    show: Boolean,
    onEmailSubmitClicked: () -> Unit,
    onEmailChange: (String) -> Unit,
    onDismissClick: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Read during composition so the keyboard Done action and the submit click can clear focus
    // later.
    val focusManager = LocalFocusManager.current

    // When false, nothing is emitted, so any window from an earlier composition goes away.
    if (show) {
        // With a null onDismissClick, a back press or outside tap (as properties allow) calls
        // nothing, and the dialog stays until the caller sets show to false.
        Dialog(
            onDismissRequest = { onDismissClick?.invoke() },
            properties = properties,
        ) {
            // fillMaxHeight(0.8f) takes 80% of the dialog's height limit, so the 0.8/0.2 weights
            // below divide this height and not the full screen.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.8f),
                shape = RoundedCornerShape(gridMultiple(2)),
                color = MaterialTheme.colorScheme.background,
            ) {
                Column(
                    modifier = Modifier
                        .padding(gridMultiple(2)),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Weights 0.8 and 0.2 split the height left after padding 4:1. For example,
                    // 500 px gives 400 px to the form and 100 px to the button.
                    Column(modifier = Modifier.weight(0.8f)) {
                        Text(
                            text = stringResource(R.string.subscription_dialog_title),
                            modifier = Modifier.padding(top = gridMultiple(1)),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                        // The field is controlled: it shows only the email passed back in. If
                        // onEmailChange does not update the caller's state, typed characters do
                        // not appear.
                        TextField(
                            value = email,
                            onValueChange = { onEmailChange(it) },
                            modifier = Modifier
                                .padding(top = gridMultiple(3))
                                .fillMaxWidth(),
                            placeholder = { Text(text = "Email") },
                            isError = emailValidationError,
                            visualTransformation = visualTransformation,
                            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                            keyboardActions = KeyboardActions(
                                onDone = { focusManager.clearFocus() }
                            ),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = MaterialTheme.colorScheme.background,
                                unfocusedContainerColor = MaterialTheme.colorScheme.background,
                                focusedIndicatorColor = MaterialTheme.colorScheme.onTertiary,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                        // Adds the message below the field at the same moment isError colours the
                        // field, so both follow the one flag.
                        if (emailValidationError) {
                            Text(
                                text = stringResource(R.string.email_validation_error),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    // The button checks only that the email is non-empty. A lone space passes, and
                    // any further validation is left to the caller through emailValidationError.
                    ActionButton(
                        text = buildAnnotatedString { append(stringResource(R.string.submit)) },
                        onClick = {
                            if (email.isNotEmpty()) {
                                // Clearing focus first closes the soft keyboard before the caller
                                // reacts, for example by hiding the dialog.
                                focusManager.clearFocus()
                                onEmailSubmitClicked()
                            }
                        },
                        modifier = Modifier
                            .weight(0.2f)
                            .padding(gridMultiple(2))
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(vertical = gridMultiple(1)),
                        variant = ButtonVariant.TERTIARY,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun SubscriptionDialogPreview() {
    // The prompt is passed as the email value, so it renders as entered text rather than the
    // placeholder. The no-op callbacks keep the preview unchanged by typing or clicks.
    SubscriptionDialog(
        emailValidationError = false,
        email = "Enter your email address",
        show = true,
        onEmailSubmitClicked = { },
        onEmailChange = { }
    )
}
