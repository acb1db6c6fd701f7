/*
 * Shows a full-screen podcast player that slides up from the bottom while an episode is loaded and
 * the player is in full-screen mode. Two routes, player and playlist, are hosted and both are
 * given the same PlayerViewModel, so they share its state. Route changes are not made by the
 * screens directly: the view model emits PlayerNavigation values, which a collector applies to one
 * remembered nav controller.
 */
package com.ixdetra.app.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixdetra.app.presentation.playlist.PlaylistScreen
import com.ixdetra.app.presentation.podcast.PodcastPlayerScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerNavigation
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.belririx.data.navigation.Screen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PodcastPlayerNavigation(model: PlayerViewModel = hiltViewModel()) {
    val episode by model.currentPlayingEpisode.collectAsState()
    val isFullScreen by model.isPlayerFullScreen.collectAsState()
    val navController = rememberAnimatedNavController()


    // The constant key starts this collector once when the composable enters and keeps it across
    // recompositions; it is cancelled when the composable leaves.
    LaunchedEffect("Navigation") {
        model.navigation.collect { destination ->
            when (destination) {
                PlayerNavigation.Player -> navController.navigate(destination.route)
                PlayerNavigation.Playlist -> navController.navigate(destination.route)
                // Back pops one entry, for example returning from the playlist to the player.
                PlayerNavigation.Back -> navController.popBackStack()
            }
        }
    }

    AnimatedVisibility(
        visible = episode != null && isFullScreen,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }),
    ) {
        if (episode != null) {
            // The player route is the start destination, and the playlist is reached only through
            // a Playlist event.
            AnimatedNavHost(navController, startDestination = Screen.PodcastPlayer.route) {
                composable(Screen.PodcastPlayer.route) {
                    PodcastPlayerScreen(model)
                }
                composable(Screen.PodcastPlaylist.route) {
                    PlaylistScreen(model)
                }
            }
        }
    }
}
