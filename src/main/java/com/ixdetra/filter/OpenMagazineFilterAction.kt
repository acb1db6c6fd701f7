/*
 * Asks the view model to open the MagazineIssue filter when invoked.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.FilterType

internal class OpenMagazineFilterAction(private val viewModel: AllFiltersViewModel): () -> Unit {
    override fun invoke() = viewModel.openFilterCheck(FilterType.MagazineIssue)
}
