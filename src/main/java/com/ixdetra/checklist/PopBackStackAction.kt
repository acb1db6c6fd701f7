/*
 * Click handler that pops the navigation back stack once.
 */
package com.ixdetra.checklist

import androidx.navigation.NavController

private class PopBackStackAction(
    private val navController: NavController,
): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
