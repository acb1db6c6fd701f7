/*
 * Function object whose invocation calls openReportBug on the given view model.
 */
package com.ixdetra.authentication.account

private class OpenReportBugReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openReportBug()
    }
}
