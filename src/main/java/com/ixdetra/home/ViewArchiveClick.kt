/*
 * Adapts HomeViewModel to a no-argument callback that calls onViewArchiveClicked.
 */
package com.ixdetra.home

class ViewArchiveClick(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onViewArchiveClicked()
    }
}
