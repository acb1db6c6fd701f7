/*
 * Forwards a reset click to the view model's onResetClicked handler.
 */
package com.ixdetra.filter

internal class ResetClickAction(private val viewModel: AllFiltersViewModel): () -> Unit {
    override fun invoke() = viewModel.onResetClicked()
}
