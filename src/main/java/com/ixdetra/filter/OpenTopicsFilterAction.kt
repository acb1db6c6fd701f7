/*
 * Asks the view model to open the Topics filter when invoked.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.FilterType

internal class OpenTopicsFilterAction(private val viewModel: AllFiltersViewModel): () -> Unit {
    override fun invoke() = viewModel.openFilterCheck(FilterType.Topics)
}
