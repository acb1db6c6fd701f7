/*
 * Shows the create-account screen for one navigation destination, inside an animated scope. The
 * composable extension reads the player's full-screen flag from the view model. It registers a
 * bottom-bar callback to run on resume and an analytics callback to run on start. It then renders
 * the screen with the shared nav controller, and while the player is full screen it intercepts
 * back presses.
 */
package com.ixdetra.app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.ixdetra.authentication.createaccount.CreateAccountScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver

internal class AppNavigationContent(
    private val playerViewModel: PlayerViewModel,
    private val bottomBarVisibilityState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val ixdeTraAnalytics: IxdeTraAnalytics
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Collected as Compose state, so a change in the flag recomposes this scope and toggles
        // the back handler below.
        val isPlayerFullScreen by playerViewModel.isPlayerFullScreen.collectAsState()
        // Keyed on the state object, so the callback is rebuilt only when a different MutableState
        // is passed in.
        val bottomBarCallback = remember(bottomBarVisibilityState) {
            bottomBarCallback(bottomBarVisibilityState)
        }

        IxdeTraLifecycleObserver(
            onResume = bottomBarCallback,
            onStart = lifecycleCallback(ixdeTraAnalytics)
        )
        CreateAccountScreen(
                navController = navController,
        )

        // Leaves full-screen player mode instead of navigating back while it is shown
        BackHandler(
            enabled = isPlayerFullScreen,
            onBack = { playerViewModel.changePlayerFullScreenState(isFullScreen = false) }
        )
    }
}
