/*
 * Shows the splash logo via LoadingScreen and ties the Hilt-provided SplashViewModel to lifecycle
 * and navigation: checklist strings go to the view model on resume, and its NavigateToHome side
 * effect calls navigateToHome.
 */
package com.ixdetra.app.presentation.splash

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixdetra.app.R
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.design.components.LoadingScreen
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun SplashScreen(
    ixdeTraAnalytics: IxdeTraAnalytics,
    navigateToHome: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel()
) {

  // Read during composition, since stringArrayResource is composable and the lifecycle lambdas are
  // not.
  val checkListItems = stringArrayResource(id = R.array.checklist_items)

  viewModel.collectSideEffect {
    when (it) {
      SplashSideEffect.NavigateToHome -> {
        navigateToHome()
      }
    }
  }

  // Checklist setup sits in onResume, so it may repeat on each resume.
  IxdeTraLifecycleObserver(
      onResume = { viewModel.initCheckListItems(checkListItems) },
      onCreate = { ixdeTraAnalytics.logSplashScreenDisplayed() }
  )

  SplashScreenContent()
}

@Composable
fun SplashScreenContent() {
  LoadingScreen(painterResource(id = R.drawable.ic_splash_logo))
}
