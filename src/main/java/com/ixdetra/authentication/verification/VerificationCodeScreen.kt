/*
 * Shows an account-confirmation screen in Compose: a logo, a heading, a centred description, one
 * code entry field, a confirm button and a send-new-code label, stacked and centred in a column
 * inside a Scaffold. The public screen and the preview both render the same private content
 * composable, so the preview shows what the screen shows. The only state is the entered code text,
 * which lives in the content composable.
 */
package com.ixdetra.authentication.verification

import androidx.compose.foundation.Image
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
import androidx.navigation.NavController
import com.ixdetra.authentication.R
import com.ixdetra.authentication.components.AuthTextField
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton

@Composable
fun VerificationCodeScreen(navController: NavController) {
    VerificationCodeContent()
}

@Composable
private fun VerificationCodeContent() {
    // remember keeps the entered code across recompositions and starts empty, but it does not
    // survive a configuration change the way rememberSaveable would.
    var verificationCodeText by remember { mutableStateOf("") }

    // The Scaffold's inner padding is applied before the extra gridMultiple(2) padding, so the
    // screen margin sits inside the Scaffold's insets.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(gridMultiple(2)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services treat the logo as decorative.
            Image(
                painterResource(com.belririx.design.R.drawable.ic_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(gridMultiple(10))
                    .width(gridMultiple(28)),
            )

            Text(
                text = stringResource(R.string.confirm_your_account),
                color = MaterialTheme.colorScheme
                    .onSurface,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Text(
                text = stringResource(R.string.confirm_your_account_description),
                color = lightGray,
                textAlign = TextAlign
                    .Center,
                modifier = Modifier.padding(top = gridMultiple(2)),
                style = MaterialTheme.typography.headlineSmall,
            )

            // The field shows verificationCodeText, and each edit is written back to that state,
            // so typed characters appear only after the state updates and the screen recomposes.
            AuthTextField(
                placeholderText = stringResource(R.string.verification_code),
                value = verificationCodeText,
                onValueChange = { new -> verificationCodeText = new },
            )

            // ActionButton is given an AnnotatedString, so the plain resource string is wrapped
            // with no extra styling. Top padding is placed before fillMaxWidth, so the gap sits
            // above the full-width button.
            ActionButton(
                text = buildAnnotatedString { append(stringResource(R.string.confirm_account)) },
                onClick = {},
                modifier = Modifier.padding(top = gridMultiple(3)).fillMaxWidth(),
                contentPadding = PaddingValues(vertical = gridMultiple(1)),
                variant = ButtonVariant.TERTIARY,
                shape = ShapeDefaults.Medium,
            )

            // The larger top padding of gridMultiple(4) separates this label from the button above
            // it.
            Text(
                text = stringResource(R.string.send_new_code),
                modifier = Modifier.padding(top = gridMultiple(4)),
                color = MaterialTheme.colorScheme.onTertiary,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}

/**
 * The preview calls the content composable directly, so it needs no NavController.
 */
@Preview
@Composable
fun VerificationCodeScreenPreview() {
    VerificationCodeContent()
}
