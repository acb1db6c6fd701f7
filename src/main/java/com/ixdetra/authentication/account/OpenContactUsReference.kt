/*
 * Function object whose invocation calls openContactUs on the given view model.
 */
package com.ixdetra.authentication.account

private class OpenContactUsReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openContactUs()
    }
}
