/*
 * Click handler that saves the checklist visibility settings, sets a true result flag on the
 * previous screen, and then pops back.
 */
package com.ixdetra.checklist

import androidx.navigation.NavController
import com.belririx.data.navigation.Screen

internal class SaveAndPopAction(
    private val viewModel: EditCheckListViewModel,
    private val navController: NavController,
): () -> Unit {
    override fun invoke() {
        viewModel.saveCheckListVisibilityConfiguration()
        // This is skipped when there is no previous entry. It runs before popping, while that
        // entry is still reachable.
        navController.previousBackStackEntry?.savedStateHandle?.set(Screen.EditCheckList.navArgument, true)
        navController.popBackStack()
    }
}
