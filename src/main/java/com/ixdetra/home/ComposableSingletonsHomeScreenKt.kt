package com.ixdetra.home

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/**
 * One instance of this lambda is created once and then reused.
 */
internal object ComposableSingletonsHomeScreenKt {
    /**
     * Shows the home screen with a fresh nav controller and a no-op callback.
     */
    val lambda_1: @Composable (() -> Unit) = {
        HomeScreen(
            rememberNavController(),
            {}
        )
    }
}
