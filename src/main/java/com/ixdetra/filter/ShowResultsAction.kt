/*
 * Forwards a show-results click to the view model's onShowResultsClicked handler.
 */
package com.ixdetra.filter

internal class ShowResultsAction(private val viewModel: AllFiltersViewModel): () -> Unit {
    override fun invoke() = viewModel.onShowResultsClicked()
}
