/*
 * Passes the chosen year string straight to the view model.
 */
package com.ixdetra.filter

internal class YearSelectedAction(private val viewModel: AllFiltersViewModel): (String) -> Unit {
    override fun invoke(year: String) = viewModel.onYearSelected(year)
}
