/*
 * Wraps the view model's addCheckListItem as a no-argument function value that calls it on the
 * bound view model.
 */
package com.ixdetra.checklist

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddCheckListItemAction(viewModel: EditCheckListViewModel) : FunctionReferenceImpl(
    0, viewModel, EditCheckListViewModel::class.java, "addCheckListItem", "addCheckListItem()V", 0
), Function0<Any?> {
    /**
     * Casts the bound receiver back to the view model and runs addCheckListItem, returning
     * nothing.
     */
    override operator fun invoke() {
        (receiver as EditCheckListViewModel).addCheckListItem()
    }
}
