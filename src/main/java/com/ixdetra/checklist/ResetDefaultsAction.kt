package com.ixdetra.checklist

private class ResetDefaultsAction(
    private val viewModel: EditCheckListViewModel,
    private val resetDefaultsDialogWarning: String,
): () -> Unit {
    /**
     * This only opens the warning dialog; no reset happens in this action.
     */
    override fun invoke() {
        viewModel.showDialog(
            shouldShow = true,
            body = resetDefaultsDialogWarning,
        )
    }
}
