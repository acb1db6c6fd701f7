/*
 * Forwards a removed filter to the view model's close handler, tagged as a Topics filter.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType

internal class CloseTopicsFilterAction(private val viewModel: AllFiltersViewModel): (Filter) -> Unit {
    override fun invoke(filter: Filter) = viewModel.onCloseFilterClicked(filter, FilterType.Topics)
}
