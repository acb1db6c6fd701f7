/*
 * Click handler that asks the view model to show a dialog titled with the reset warning text.
 */
package com.ixdetra.checklist

internal class ResetDefaultsAction(
    private val viewModel: EditCheckListViewModel,
    private val resetDefaultsDialogWarning: String,
): () -> Unit {
    override fun invoke() {
        viewModel.showDialog(
            show = true,
            title = resetDefaultsDialogWarning,
        )
    }
}
