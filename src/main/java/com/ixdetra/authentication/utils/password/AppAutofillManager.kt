/*
 * Declares a single commit operation; DefaultAppAutofillManager implements it over the platform
 * autofill service.
 */
package com.ixdetra.authentication.utils.password

interface AppAutofillManager {
    fun commit()
}
