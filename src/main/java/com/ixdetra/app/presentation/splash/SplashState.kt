/*
 * Splash screen state, whose loading flag defaults to true when constructed.
 */
package com.ixdetra.app.presentation.splash

data class SplashState(
  val loading: Boolean = true
)
