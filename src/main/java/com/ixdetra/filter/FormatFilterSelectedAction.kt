/*
 * Forwards the index of the chosen format segment to the view model.
 */
package com.ixdetra.filter

internal class FormatFilterSelectedAction(private val viewModel: AllFiltersViewModel): (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.onFormatFilterSelected(index)
}
