/*
 * Contract for checking whether an email string is valid.
 */
package com.belririx.core.utils

interface EmailValidator {

    fun isEmailValid(emailValue: String): Boolean
}
