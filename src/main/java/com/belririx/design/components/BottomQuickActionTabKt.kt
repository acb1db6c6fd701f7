/*
 * Keeps one composable lambda in a singleton object. It renders BottomQuickActionTab with three
 * identical QuickAction entries, each built from the cancel string, the call icon and an empty
 * click handler.
 */
package com.belririx.design.components

import androidx.compose.runtime.Composable
import com.belririx.design.R

@Suppress("ktlint", "detekt", "ComposableNaming", "ComposableLambdaParameterNaming", "MagicNumber")
object `ComposableSingletons$BottomQuickActionTabKt` {
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        // All three entries share the same resources, so they only show how the tab lays out
        // several actions. Tapping any of them does nothing.
        BottomQuickActionTab(
            quickActionList = listOf(
                QuickAction(
                    R.string.cancel,
                    R.drawable.ic_call,
                    onClick = {}
                ),
                QuickAction(
                    R.string.cancel,
                    R.drawable.ic_call,
                    onClick = {}
                ),
                QuickAction(
                    R.string.cancel,
                    R.drawable.ic_call,
                    onClick = {}
                )
            )
        )
    }
}
