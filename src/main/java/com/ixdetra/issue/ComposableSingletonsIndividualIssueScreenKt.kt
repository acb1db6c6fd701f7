/*
 * Keeps one stored composable lambda that draws IndividualIssueScreenContent with fixed sample
 * arguments, so every use shares the same instance.
 */
package com.ixdetra.issue

import androidx.compose.runtime.Composable
import java.util.Locale

internal object ComposableSingletonsIndividualIssueScreenKt {
    // Preview content: empty issue state with no-op callbacks
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            // The arguments are positional, so their order must match the parameters of
            // IndividualIssueScreenContent; the one two-argument callback is { _, _ -> }.
            IndividualIssueScreenContent(
                emptyList(),
                true,
                true,
                true,
                true,
                Locale.US,
                0,
                {},
                {},
                { _, _ -> },
                {},
                {},
                {},
                {},
                {},
                {},
            )
        }
}
