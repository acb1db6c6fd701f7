/*
 * Builds the app's main layout: a Scaffold whose bottom area stacks the podcast bar over an
 * optional navigation bar, with the navigation graph as its content and the podcast player layer
 * drawn above everything. One player view model and one nav controller are passed through to the
 * pieces that use them.
 */
package com.ixdetra.app.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.ixdetra.app.navigation.AppNavigation
import com.ixdetra.app.presentation.PodcastPlayerNavigation
import com.ixdetra.app.presentation.bottom.BottomBar
import com.ixdetra.app.presentation.podcast.PodcastBottomBar
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics

@Composable
fun MainScreen(
    onExitApplication: () -> Unit,
    ixdeTraAnalytics: IxdeTraAnalytics,
    playerViewModel: PlayerViewModel,
    navController: NavHostController
) {

    // Starts hidden; rememberSaveable keeps the flag across configuration changes and saved-state
    // restoration.
    val bottomBarVisibility = rememberSaveable {
        mutableStateOf(false)
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Scaffold(
            bottomBar = {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Always shown, and placed above the navigation bar whenever that bar is
                    // visible.
                    PodcastBottomBar(modifier = Modifier.background(Color.White))
                    if (bottomBarVisibility.value) {
                        BottomBar(navController = navController)
                    }
                }
            },
            backgroundColor = MaterialTheme.colorScheme.background
        ) {
            // The state object itself, not its value, is passed on, so AppNavigation can set it
            // and this screen recomposes; it holds the Scaffold padding that keeps content clear
            // of the bottom bars.
            AppNavigation(
                navController = navController,
                onExitApplication = onExitApplication,
                ixdeTraAnalytics = ixdeTraAnalytics,
                it,
                bottomBarVisibility,
                playerViewModel
            )
        }

        // Declared after the Scaffold, so the Box draws it on top of the whole screen.
        PodcastPlayerNavigation(model = playerViewModel)
    }
}
