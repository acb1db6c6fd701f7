/*
 * A no-argument function that pops the given NavController's back stack when called.
 */
package com.ixdetra.article

import androidx.navigation.NavController

class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
