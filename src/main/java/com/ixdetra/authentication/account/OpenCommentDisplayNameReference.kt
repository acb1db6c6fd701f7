/*
 * Function object whose invocation calls openCommentDisplayName on the given view model.
 */
package com.ixdetra.authentication.account

private class OpenCommentDisplayNameReference(private val viewModel: MyAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openCommentDisplayName()
    }
}
