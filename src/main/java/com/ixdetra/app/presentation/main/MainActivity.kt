/*
 * Hosts the app's Compose UI in a Hilt-injected activity, wrapping MainScreen in IxdeTraTheme with
 * a PlayerViewModel, the injected analytics and an animated navigation controller. The controller
 * created during composition is kept in a field so that later intents sent to the running activity
 * can be routed as deep links. Each time the activity starts on Android 13 or later, it requests
 * the notification permission and only logs the answer.
 */
package com.ixdetra.app.presentation.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.belririx.design.IxdeTraTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var ixdeTraAnalytics: IxdeTraAnalytics
    /**
     * Stays null until setContent first composes; an intent arriving before that is not routed
     * anywhere.
     */
    private var navHostController: NavHostController? = null

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        newIntent.let {
            navHostController?.handleDeepLink(it)
        }
    }

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            IxdeTraTheme {
                val playerViewModel: PlayerViewModel = hiltViewModel()
                // The constant key means the playback position update runs once when this
                // composition is entered, not on every recomposition.
                LaunchedEffect(key1 = true) {
                    playerViewModel.updateCurrentPlaybackPosition()
                }
                val navController = rememberAnimatedNavController()
                // Reassigned on each recomposition, but rememberAnimatedNavController returns the
                // same remembered instance, so the field keeps one controller.
                navHostController = navController
                MainScreen(
                    onExitApplication = { finishAffinity() },
                    ixdeTraAnalytics = ixdeTraAnalytics,
                    playerViewModel = playerViewModel,
                    navController = navController,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        checkNotificationPermission()
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            Log.d("MainActivity", "Permissions status = $isGranted")
        }
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
