/*
 * Function object whose invocation calls onSignOutClicked on the given view model.
 */
package com.ixdetra.authentication.account

private class OnSignOutClickedReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSignOutClicked()
    }
}
