/*
 * Function object whose invocation calls onNotificationPreferencesClicked on the given view model.
 */
package com.ixdetra.authentication.account

private class OnNotificationPreferencesReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNotificationPreferencesClicked()
    }
}
