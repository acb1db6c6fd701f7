/*
 * Reusable popUpTo setup that also pops the target destination itself.
 */
package com.ixdetra.app.navigation

import androidx.navigation.PopUpToBuilder

private object ClearBackStack : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
