/*
 * Adapts connectBillingClient on the given view model into a () -> Unit.
 */
package com.ixdetra.authentication.account

private class ConnectBillingClientReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.connectBillingClient()
    }
}
