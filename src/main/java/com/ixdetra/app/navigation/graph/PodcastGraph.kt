/*
 * Registers the podcast section as a nested graph of three destinations: the podcasts list shown
 * first, a season keyed by an integer number and an episode keyed by its guid string. The podcasts
 * and season screens share one lambda for opening an episode. Every destination gets the shared
 * PlayerViewModel and follows the same pattern. Each shows the bottom bar through onResume and
 * logs its display through onStart. While the player is full screen, back collapses the player
 * instead of navigating.
 */
package com.ixdetra.app.navigation.graph

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.ixdetra.app.navigation.NavigationGraphs
import com.ixdetra.podcasts.episode.EpisodeScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.podcasts.podcast.PodcastsScreen
import com.ixdetra.podcasts.season.SeasonScreen
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.composable
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.data.navigation.Screen

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.podcastGraph(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
    onBottomNavVisibilityChange: (Boolean) -> Unit,
) {
    // The guid is Uri-encoded so characters such as '/' or '?' stay inside the one path segment
    // the episode route expects; without it such a guid would not match the route.
    val navigateToEpisodeScreen: (String) -> Unit = { episodeGuid ->
        navController.navigate(Screen.Episode.route + "/" + Uri.encode(episodeGuid))
    }
    // A tab press on this graph's route lands on the podcasts list.
    navigation(startDestination = Screen.Podcasts.route, route = NavigationGraphs.PODCAST_NAV_GRAPH) {
        composable(route = Screen.Podcasts.route) {
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logPodcastScreenDisplayed() })
            PodcastsScreen(
                navigateToSeasonScreen = { seasonNumber -> navController.navigate(Screen.Season.route + "/" + seasonNumber) },
                navigateToEpisodeScreen = navigateToEpisodeScreen,
                playerViewModel = playerViewModel
            )
            // While full screen, back only collapses the player; otherwise it leaves this
            // destination normally.
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }

        // SeasonViewModel reads the season number as an Int.
        composable(
            route = Screen.Season.route + "/{${Screen.Season.navArgument}}",
            arguments = listOf(navArgument(Screen.Season.navArgument) { type = NavType.IntType })
        ) {
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logSeasonScreenDisplayed() })
            // The same PlayerViewModel instance is passed on, so this screen and the player UI
            // read one playback state.
            SeasonScreen(
                navController = navController,
                navigateToEpisodeScreen = navigateToEpisodeScreen,
                playerViewModel = playerViewModel
            )
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }

        // EpisodeViewModel reads the episode's guid as a String.
        composable(
            route = Screen.Episode.route + "/{${Screen.Episode.navArgument}}",
            arguments = listOf(navArgument(Screen.Episode.navArgument) { type = NavType.StringType })
        ) {
            val isFullScreen = playerViewModel.isPlayerFullScreen.collectAsState()
            IxdeTraLifecycleObserver(onResume = { onBottomNavVisibilityChange(true) }, onStart = { ixdeTraAnalytics.logEpisodeScreenDisplayed() })
            // No episode argument is passed here; the argument reaches the screen's ViewModel
            // through the back stack entry.
            EpisodeScreen(navController = navController, playerViewModel = playerViewModel)
            // Same rule as the other destinations: back collapses a full-screen player before it
            // can pop the episode.
            BackHandler(enabled = isFullScreen.value) { playerViewModel.changePlayerFullScreenState(false) }
        }
    }
}
