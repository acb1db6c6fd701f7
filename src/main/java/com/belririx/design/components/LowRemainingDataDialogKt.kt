/*
 * Holds one composable lambda that shows LowRemainingDataDialog with true as its first argument.
 */
package com.belririx.design.components

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt", "ComposableNaming", "ComposableLambdaParameterNaming", "MagicNumber")
object `ComposableSingletons$LowRemainingDataDialogKt` {
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        // The trailing lambda is empty, so the dialog's action has no effect.
        LowRemainingDataDialog(true) {}
    }
}
