/*
 * Shows the account destination with the same wiring as the other navigation entries. A lifecycle
 * observer gets a bottom-bar-hiding callback and an analytics callback for the account screen.
 * MyAccountScreen gets the nav controller, and a back press first closes a full-screen player.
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
import com.ixdetra.authentication.account.MyAccountScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver

@Composable
fun AnimatedVisibilityScope.AppNavigationComposable11(
    navBackStackEntry: NavBackStackEntry,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
) {
    val isPlayerFullScreenState = playerViewModel.isPlayerFullScreen.collectAsState()

    // Hides the bottom bar while this destination is shown
    val hideBottomBar = remember(bottomBarVisibilityState) { { bottomBarVisibilityState.value = false } }
    // The remember is keyed on the state holder, so the observer gets the same hideBottomBar
    // lambda on every recomposition. A new lambda is built only when a different MutableState is
    // passed in.
    IxdeTraLifecycleObserver(
        onStart = hideBottomBar,
        onResume = { ixdeTraAnalytics.logMyAccountScreenDisplayed() },
    )

    MyAccountScreen(navController)

    // This handler is enabled only while the collected full-screen flag is true. It then closes
    // the full-screen player instead of popping this destination.
    BackHandler(isPlayerFullScreenState.value) {
        playerViewModel.changePlayerFullScreenState(false)
    }
}
