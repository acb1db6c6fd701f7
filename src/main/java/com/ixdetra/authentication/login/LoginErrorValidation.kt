/*
 * Two login failure kinds, each turned into user-facing text by getErrorMessage.
 */
package com.ixdetra.authentication.login

enum class LoginErrorValidation {
	EmptyCredentials,
	Error
}
