/*
 * Resolves each LoginErrorValidation value to a localized string resource; it is composable
 * because stringResource can only be called during composition.
 */
package com.ixdetra.authentication.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixdetra.authentication.R

@Composable
internal fun LoginErrorValidation.getErrorMessage() =
	when (this) {
		LoginErrorValidation.EmptyCredentials -> stringResource(id = R.string.empty_credentials_error)
		LoginErrorValidation.Error -> stringResource(id = R.string.login_credentials_error)
	}
