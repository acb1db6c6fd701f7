/*
 * Function object whose invocation forwards to the view model's onBack method.
 */
package com.ixdetra.authentication.account

private class OnBackReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBack()
    }
}
