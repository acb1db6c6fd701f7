/*
 * Click handler that passes one checklist item's id and its current visibility flag to the view
 * model's visibility-change method.
 */
package com.ixdetra.checklist

import com.belririx.data.model.CheckListData

private class VisibilityToggleAction(
    private val viewModel: EditCheckListViewModel,
    private val data: CheckListData,
): () -> Unit {
    override fun invoke() {
        viewModel.changeItemVisibilityState(
            id = data.id,
            isVisible = data.isVisible,
        )
    }
}
