/*
 * Registers the Store nested graph. Its one destination shows StoreScreen, logs a display event
 * when started and shows the bottom bar on resume. While the player is full screen, Back leaves
 * full-screen mode.
 */
package com.ixdetra.app.navigation.graph

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.ixdetra.app.navigation.NavigationGraphs
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.store.StoreScreen
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.composable
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.data.navigation.Screen

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.storeGraph(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
    onBottomNavVisibilityChange: (Boolean) -> Unit,
) {
    navigation(startDestination = Screen.Store.route, route = NavigationGraphs.STORE_NAV_GRAPH) {
        composable(route = Screen.Store.route) {
            // Collected as state, so the BackHandler below is re-enabled or disabled whenever
            // full-screen mode changes.
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            // Unlike myListGraph, the bar is made visible only through onResume, not on each
            // recomposition.
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logStoreScreenDisplayed() })
            StoreScreen()
            // Composed after StoreScreen, so it is consulted before that screen's handlers and
            // only while the player is full screen.
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }
    }
}
