/*
 * Registers the menu section as a nested navigation graph with a list destination that is shown
 * first and a details destination keyed by an integer id. Both destinations follow the same
 * pattern. Each collects the player's full-screen flag, asks for the bottom bar through onResume
 * and logs its display through onStart. Each also adds a back handler that, while the player is
 * full screen, collapses the player instead of navigating.
 */
package com.ixdetra.app.navigation.graph

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.ixdetra.app.navigation.NavigationGraphs
import com.ixdetra.menu.MenuScreen
import com.ixdetra.menu.menuDetails.MenuDetailsScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.composable
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.data.navigation.Screen

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.menuGraph(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
    onBottomNavVisibilityChange: (Boolean) -> Unit,
) {
    // The graph's own route is what the bottom bar tab navigates to; startDestination decides that
    // a tab press lands on the menu list.
    navigation(startDestination = Screen.Menu.route, route = NavigationGraphs.MENU_NAV_GRAPH) {
        composable(route = Screen.Menu.route) {
            // Collected as state so the BackHandler below is recomposed and switches on or off as
            // soon as the player enters or leaves full screen.
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logMenuScreenDisplayed() })
            MenuScreen(
                // A web item opens its page in the menu details screen; a screen item opens its route.
                navigateToMenuDetails = { navId -> navController.navigate(Screen.MenuDetails.route + "/" + navId) },
                navigateToScreen = { route -> navController.navigate(route) }
            )
            // Enabled only while full screen: then back only collapses the player and the menu
            // stays, otherwise back pops this destination as usual.
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }

        // MenuDetailsViewModel reads the item's navId as an Int.
        composable(
            route = Screen.MenuDetails.route + "/{${Screen.MenuDetails.navArgument}}",
            arguments = listOf(navArgument(Screen.MenuDetails.navArgument) { type = NavType.IntType })
        ) {
            // The navId segment must parse as an integer, or the IntType argument above does not
            // match the route.
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logMenuDetailsScreenDisplayed() })
            // Gets the navController so the details screen can pop itself.
            MenuDetailsScreen(navController)
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }
    }
}
