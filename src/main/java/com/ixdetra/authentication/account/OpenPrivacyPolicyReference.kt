/*
 * Function object whose invocation calls openPrivacyPolicy on the given view model.
 */
package com.ixdetra.authentication.account

private class OpenPrivacyPolicyReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openPrivacyPolicy()
    }
}
