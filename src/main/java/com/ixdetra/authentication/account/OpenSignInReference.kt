/*
 * Function object whose invocation calls openSignIn on the given view model.
 */
package com.ixdetra.authentication.account

private class OpenSignInReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openSignIn()
    }
}
