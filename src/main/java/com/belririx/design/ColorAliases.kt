package com.belririx.design

import androidx.compose.ui.graphics.Color

// Capitalised names some screens use for the colours in Colors.kt. They live in their own file
// because on the JVM `LightGray` and `lightGray` would both be getLightGray() of one class.
val AccentRed = accentRed
val SystemGray = systemGray
val RedOnboardingStatus = redOnboardingStatus
val DarkGray = darkGray
val LightGray = lightGray

/**
 * lightGray for code outside composition. Its JVM name differs because LightGray's getter above
 * already is getLightGray().
 */
@JvmName("lightGrayColor")
fun getLightGray(): Color = lightGray
