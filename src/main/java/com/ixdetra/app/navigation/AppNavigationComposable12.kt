/*
 * Shows the subscription destination. A lifecycle observer hides the bottom bar and logs the
 * subscription screen. SubscriptionScreen gets the nav controller and an analytics hook for its
 * email dialog. A back press is taken by the player only while the player is full screen.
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
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.subscription.SubscriptionScreen
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver

@Composable
fun AnimatedVisibilityScope.AppNavigationComposable12(
    navBackStackEntry: NavBackStackEntry,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
) {
    // The flag is read as Compose state so that the BackHandler enabled argument follows the
    // current value from the view model.
    val isPlayerFullScreenState = playerViewModel.isPlayerFullScreen.collectAsState()

    // Hides the bottom bar while this destination is shown
    val hideBottomBar = remember(bottomBarVisibilityState) { { bottomBarVisibilityState.value = false } }
    IxdeTraLifecycleObserver(
        onStart = hideBottomBar,
        onResume = { ixdeTraAnalytics.logSubscriptionScreenDisplayed() },
    )

    // The email-dialog event goes in as a method reference on the analytics object.
    // SubscriptionScreen can report it without being given the analytics object itself.
    SubscriptionScreen(
        navController = navController,
        onEmailDialogDisplayed = ixdeTraAnalytics::logSubmitSubscriptionEmailDialogDisplayed,
    )

    // While the flag is true, back sets full screen to false. While it is false, navigation
    // handles back as usual.
    BackHandler(isPlayerFullScreenState.value) {
        playerViewModel.changePlayerFullScreenState(false)
    }
}
