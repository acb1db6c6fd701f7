/*
 * Shows the all-filters destination. The bottom bar is hidden through the lifecycle observer's
 * onStart callback, and the filters screen display is logged through its onResume callback.
 * AllFiltersScreen is drawn with the nav controller, and back first closes a full-screen player.
 */
package com.ixdetra.app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixdetra.filter.AllFiltersScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver

@Composable
fun AnimatedVisibilityScope.AppNavigationComposable13(
    navBackStackEntry: NavBackStackEntry,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
) {
    // collectAsState recomposes this function each time the view model's full-screen flag changes,
    // so the handler below stays in step with it.
    val isPlayerFullScreenState = playerViewModel.isPlayerFullScreen.collectAsState()

    // Hides the bottom bar while this destination is shown
    val hideBottomBar = remember(bottomBarVisibilityState) { { bottomBarVisibilityState.value = false } }
    IxdeTraLifecycleObserver(
        onStart = hideBottomBar,
        onResume = { ixdeTraAnalytics.logAllFiltersScreenDisplayed() },
    )

    AllFiltersScreen(navController)

    // The handler is enabled only while the player is full screen. A back press then calls
    // changePlayerFullScreenState(false) and does not navigate.
    BackHandler(isPlayerFullScreenState.value) {
        playerViewModel.changePlayerFullScreenState(false)
    }
}
