/*
 * Asks the view model to open the Regions filter when invoked.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.FilterType

internal class OpenRegionsFilterAction(private val viewModel: AllFiltersViewModel): () -> Unit {
    override fun invoke() = viewModel.openFilterCheck(FilterType.Regions)
}
