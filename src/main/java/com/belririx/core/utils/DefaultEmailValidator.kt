/*
 * Accepts an email only when the whole string matches Android's Patterns.EMAIL_ADDRESS.
 */
package com.belririx.core.utils

import android.util.Patterns

class DefaultEmailValidator : EmailValidator {

    override fun isEmailValid(emailValue: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()
}
