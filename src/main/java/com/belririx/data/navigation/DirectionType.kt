package com.belririx.data.navigation

/**
 * Defines the behavior to open an url:
 *  ● WEB_VIEW: Opens the link in an app web view.
 *  ● BROWSER: Opens the link in a browser
 *  ● PLAY_STORE: First tries to open the link in the play store app. If the app is not installed the link is open in a browser.
 *  ● SCREEN: Navigates to an app screen route.
 */
enum class DirectionType {
    WEB_VIEW,
    BROWSER,
    /**
     * MenuDirection builds both the market link and the web fallback for this.
     */
    PLAY_STORE,
    SCREEN
}
