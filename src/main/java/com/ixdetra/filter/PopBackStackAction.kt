/*
 * Function object that pops the NavController back stack on each invocation.
 */
package com.ixdetra.filter

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
