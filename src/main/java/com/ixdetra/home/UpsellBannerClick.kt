/*
 * Adapts HomeViewModel to a no-argument callback that calls onUpsellBannerClick.
 */
package com.ixdetra.home

class UpsellBannerClick(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onUpsellBannerClick()
    }
}
