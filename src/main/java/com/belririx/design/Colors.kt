package com.belririx.design

import androidx.compose.ui.graphics.Color

/**
 * Literals are ARGB, with the leading byte as alpha.
 */
val accentRed = Color(0xFFD2232A)
val accentBlue = Color(0xFF00529B)
val systemGray = Color(0xFF8E8E93)
val systemBackgroundGray = Color(0xFFF2F2F7)
val systemRed = Color(0xFFFF3B30)
val textPrimaryColor = Color(0xFF000000)
/**
 * Alpha 0x14 is about 8% opaque, so this is a faint red tint.
 */
val redOnboardingStatus = Color(0x14D2232A)

// Dark Mode Colors
val darkBackgroundGray = Color(0xFF2C2C2E)
val darkSurfaceGray = Color(0xFF38383A)
val lightSurfaceGray = Color(0xFFEBEBF5)
val darkGray = Color(0xFF545456)
val darkAccentRed = Color(0xFFF5686D)
val darkAccentBlue = Color(0xFF003F75)
val darkSystemGray = Color(0xFF8E8E93)
val darkSystemBackgroundGray = Color(0xFF1C1C1E)
val darkSystemRed = Color(0xFFFF453A)
/**
 * Same value as darkSystemGray, so dark-mode text is mid-gray rather than white.
 */
val darkTextPrimaryColor = Color(0xFF8E8E93)

val systemGreen = Color(0xFF34C759)
val systemBlack = Color(0xFF1C1C1E)
val systemWhite = Color(0xFFFFFFFF)
val systemGray04Dark = Color(0xFF444446) // System gray dark theme
val lightAccentRed = Color(0x26F5686D) // 15% opaque red
val textGray = Color(0xFF3C3C43) // Gray text color
/**
 * Same value as accentBlue; changing one does not change the other.
 */
val sobrietyCalculatorCardBlue = Color(0xFF00529B)
val lightGray = Color(0xFF6C6C70)

val neutral80 = textGray // dark neutral text, about 80% of the way to black

/**
 * Named colours for plain (non-composable) use.
 */
object TlColor {
    val TextHeader = textPrimaryColor
}
