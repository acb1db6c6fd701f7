/*
 * Registers the My List nested graph. Its one destination shows MyListScreen with the bottom bar
 * visible and logs a display event when the destination starts. While the player is full screen,
 * Back leaves full-screen mode.
 */
package com.ixdetra.app.navigation.graph

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.ixdetra.app.navigation.NavigationGraphs
import com.ixdetra.mylist.MyListScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.composable
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.data.navigation.Screen

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.myListGraph(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
    onBottomNavVisibilityChange: (Boolean) -> Unit,
) {
    // startDestination equals the single composable's route, so navigating to MY_LIST_NAV_GRAPH
    // opens MyListScreen directly.
    navigation(startDestination = Screen.MyList.route, route = NavigationGraphs.MY_LIST_NAV_GRAPH) {
        composable(route = Screen.MyList.route) {
            // This runs on every recomposition of the destination, in addition to the onResume
            // callback below.
            onBottomNavVisibilityChange(true)
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logMyListScreenDisplayed() })
            MyListScreen(navController)
            // While the player is full screen, Back only exits full screen instead of popping this
            // destination. Registered after MyListScreen, so it is consulted before any handler
            // that screen adds.
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }
    }
}
