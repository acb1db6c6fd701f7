/*
 * Asks the view model to open the StepsTraditionsConcepts filter when invoked.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.FilterType

internal class OpenStepsFilterAction(private val viewModel: AllFiltersViewModel): () -> Unit {
    override fun invoke() = viewModel.openFilterCheck(FilterType.StepsTraditionsConcepts)
}
