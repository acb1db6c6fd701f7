package com.ixdetra.authentication.login

/**
 * Login failure kinds; getErrorMessage maps each to one string.
 */
internal enum class LoginErrorValidation {
	EmptyCredentials,
	Error
}
