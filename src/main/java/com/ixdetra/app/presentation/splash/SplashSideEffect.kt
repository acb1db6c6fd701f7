/*
 * One-shot events collected by SplashScreen; NavigateToHome is the only case.
 */
package com.ixdetra.app.presentation.splash

sealed class SplashSideEffect {
  object NavigateToHome : SplashSideEffect()
}
