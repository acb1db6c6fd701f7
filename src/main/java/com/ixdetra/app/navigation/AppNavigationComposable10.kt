/*
 * Shows the verification-code destination inside an animated navigation scope. It gives
 * IxdeTraLifecycleObserver a callback that hides the shared bottom bar and a callback that logs
 * the screen display. It draws VerificationCodeScreen, and a back press closes a full-screen
 * player before it navigates.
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
import com.ixdetra.authentication.verification.VerificationCodeScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver

@Composable
fun AnimatedVisibilityScope.AppNavigationComposable10(
    navBackStackEntry: NavBackStackEntry,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
) {
    // Collecting the flow as Compose state means a change to the full-screen flag recomposes this
    // function, which turns the back handler below on or off.
    val isPlayerFullScreenState = playerViewModel.isPlayerFullScreen.collectAsState()

    // Hides the bottom bar while this destination is shown
    val hideBottomBar = remember(bottomBarVisibilityState) { { bottomBarVisibilityState.value = false } }
    IxdeTraLifecycleObserver(
        onStart = hideBottomBar,
        onResume = { ixdeTraAnalytics.logVerificationCodeScreenDisplayed() },
    )

    VerificationCodeScreen(navController)

    // While the flag is true, a back press calls changePlayerFullScreenState(false) and goes no
    // further. While it is false, the press reaches normal navigation.
    BackHandler(isPlayerFullScreenState.value) {
        playerViewModel.changePlayerFullScreenState(false)
    }
}
