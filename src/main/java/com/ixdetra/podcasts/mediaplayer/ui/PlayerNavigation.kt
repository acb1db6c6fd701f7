/*
 * Maps player navigation targets to shared screen routes; Back has an empty route.
 */
package com.ixdetra.podcasts.mediaplayer.ui

import com.belririx.data.navigation.Screen

sealed class PlayerNavigation(val route: String) {
    object Player : PlayerNavigation(Screen.PodcastPlayer.route)
    object Playlist : PlayerNavigation(Screen.PodcastPlaylist.route)
    object Back : PlayerNavigation("")
}
