/*
 * Holds one composable lambda that shows CustomAlertDialog with a fixed title, message and yes and
 * no texts.
 */
package com.belririx.design.components

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt", "ComposableNaming", "ComposableLambdaParameterNaming", "MagicNumber")
object `ComposableSingletons$CustomAlertDialogKt` {
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        // These arguments are positional, so reordering CustomAlertDialog's parameters would
        // silently change what each one means.
        CustomAlertDialog(
            "Title",
            "Message",
            "Yes",
            "No",
            true,
            {},
            {}
        )
    }
}
