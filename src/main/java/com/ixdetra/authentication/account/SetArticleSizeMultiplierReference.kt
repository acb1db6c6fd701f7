/*
 * Function object passing each Float to the view model's setArticleSizeMultiplier.
 */
package com.ixdetra.authentication.account

private class SetArticleSizeMultiplierReference(private val viewModel: MyAccountViewModel) : (Float) -> Unit {
    override fun invoke(value: Float) {
        viewModel.setArticleSizeMultiplier(value)
    }
}
