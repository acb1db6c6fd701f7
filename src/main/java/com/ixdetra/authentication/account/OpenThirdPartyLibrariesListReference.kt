/*
 * Function object whose invocation calls openThirdPartyLibrariesList on the given view model.
 */
package com.ixdetra.authentication.account

private class OpenThirdPartyLibrariesListReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openThirdPartyLibrariesList()
    }
}
