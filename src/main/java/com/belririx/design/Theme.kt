/*
 * Wraps content in MaterialTheme, choosing the colour scheme and the typography from a single
 * dark-mode flag and always using the shared shapes. Before composing the content it sets the
 * status bar colour through the system UI controller. Unless the caller passes a status bar
 * colour, that colour follows the chosen scheme's background.
 */
package com.belririx.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * In the dark scheme, primary is near-black and the red accent appears only as onTertiary, so red
 * content sits on a systemBlack tertiary.
 */
private val DarkColorScheme =
    darkColorScheme(
        primary = systemBlack,
        onPrimary = systemWhite,
        primaryContainer = darkSystemBackgroundGray,
        inversePrimary = darkBackgroundGray,
        secondary = darkAccentBlue,
        secondaryContainer = darkSystemBackgroundGray,
        tertiary = systemBlack,
        onTertiary = darkAccentRed,
        background = darkSystemBackgroundGray,
        onBackground = lightSurfaceGray,
        surface = darkBackgroundGray,
        onSurface = systemWhite,
        surfaceTint = darkSurfaceGray,
        inverseSurface = darkSystemGray,
        inverseOnSurface = darkGray,
        error = darkSystemRed,
    )

/**
 * In the light scheme, red sits on primary and onTertiary, blue on secondary, and tertiary is
 * white.
 */
private val LightColorScheme =
    lightColorScheme(
        primary = accentRed,
        onPrimary = systemWhite,
        primaryContainer = systemBackgroundGray,
        inversePrimary = systemBackgroundGray,
        secondary = accentBlue,
        secondaryContainer = systemBackgroundGray,
        tertiary = systemWhite,
        onTertiary = accentRed,
        background = systemWhite,
        onBackground = systemGray,
        surface = systemBackgroundGray,
        onSurface = systemBlack,
        surfaceTint = systemWhite,
        inverseSurface = lightGray,
        inverseOnSurface = darkGray,
        error = systemRed,
    )

/**
 * The statusBarColor default reads isDarkMode, so it follows an explicit flag too: passing
 * isDarkMode = true on a light device gives darkSystemBackgroundGray.
 */
@Composable
fun IxdeTraTheme(
    isDarkMode: Boolean = isSystemInDarkTheme(),
    statusBarColor: Color = if (isDarkMode) DarkColorScheme.background else LightColorScheme.background,
    content: @Composable () -> Unit,
) {
    val colorScheme =
        when {
            isDarkMode -> DarkColorScheme
            else -> LightColorScheme
        }

    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition, so the status bar picks up changes to statusBarColor.
    systemUiController.setStatusBarColor(
        color = statusBarColor,
    )

    // The typography switches on the same flag so that text colour suits the background: black on
    // light, gray on dark.
    val typography =
        when {
            isDarkMode -> darkTypography
            else -> lightTypography
        }
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography,
        content = content,
    )
}
