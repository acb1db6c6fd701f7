/*
 * Exposes the view model's openAllFilters call as a no-argument click handler.
 */
package com.ixdetra.archive

internal class OpenAllFiltersAction(
    private val viewModel: ArchiveViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.openAllFilters()
}
