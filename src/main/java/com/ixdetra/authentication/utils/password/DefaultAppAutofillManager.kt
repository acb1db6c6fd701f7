/*
 * Wraps the platform AutofillManager behind AppAutofillManager; commit forwards directly to it.
 */
package com.ixdetra.authentication.utils.password

import android.content.Context
import android.view.autofill.AutofillManager

class DefaultAppAutofillManager(context: Context) : AppAutofillManager {
    /**
     * The !! makes construction throw if no autofill service is returned.
     */
    private val autofillManager: AutofillManager = context.getSystemService(AutofillManager::class.java)!!

    override fun commit() {
        autofillManager.commit()
    }
}
