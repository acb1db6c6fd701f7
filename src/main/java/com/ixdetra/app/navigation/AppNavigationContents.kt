/*
 * Turns each AppNavigation destination into a lambda. The factories run once with the shared
 * player ViewModel, bottom-bar state, NavHostController and, for most, analytics, and the returned
 * lambda runs each time the destination composes. Most factories wrap their screen with
 * screenContent, which collects the player's full-screen flow and places lifecycle callbacks and a
 * back handler around the screen. The create account, my account, subscription and all-filters
 * destinations skip it and pass the same inputs to AppNavigationContent or
 * AppNavigationComposable11–13.
 */
package com.ixdetra.app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixdetra.article.ArticleScreen
import com.ixdetra.authentication.displayname.CommentDisplayNameScreen
import com.ixdetra.authentication.login.LoginScreen
import com.ixdetra.authentication.preferences.NotificationPreferencesScreen
import com.ixdetra.filter.FilterScreen
import com.ixdetra.onboarding.checklist.ChecklistConfigScreen
import com.ixdetra.onboarding.sobriety.SobrietyOnboardingScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.quotes.list.QuotesScreen
import com.ixdetra.quotes.single.SingleQuoteScreen
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.IxdeTraLifecycleObserver

/** The content of one AppNavigation destination, as `composable(content = …)` takes it. */
typealias DestinationContent = @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit

/**
 * The pattern every destination hosted directly in AppNavigation shares (as in
 * AppNavigationComposable10–13): the bottom bar is hidden on start, the screen view is logged on
 * resume, and while the player is full screen back collapses it instead of leaving the screen.
 */
private fun screenContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    onScreenDisplayed: () -> Unit,
    screen: @Composable (NavBackStackEntry) -> Unit
): DestinationContent = { backStackEntry ->
    val isPlayerFullScreenState = playerViewModel.isPlayerFullScreen.collectAsState()
    val hideBottomBar = remember(bottomBarVisibilityState) { bottomBarCallback(bottomBarVisibilityState) }
    IxdeTraLifecycleObserver(onStart = hideBottomBar, onResume = onScreenDisplayed)

    screen(backStackEntry)

    BackHandler(isPlayerFullScreenState.value) {
        // Enabled only while the full-screen flow holds true, so otherwise back reaches the screen
        // and navigation. It is registered after the screen's own content, so while enabled it
        // takes back presses before any handler inside the screen. One press only collapses the
        // player, and a second press leaves.
        playerViewModel.changePlayerFullScreenState(false)
    }
}

/** Hides the bottom bar while the destination is shown. */
internal fun bottomBarCallback(bottomBarVisibilityState: MutableState<Boolean>): () -> Unit =
    { bottomBarVisibilityState.value = false }

/** Logs the create account screen view. */
internal fun lifecycleCallback(ixdeTraAnalytics: IxdeTraAnalytics): () -> Unit =
    ixdeTraAnalytics::logCreateAccountScreenDisplayed

/**
 * Because logging runs on resume, the login view is logged again each time the screen returns to
 * the foreground, not only on first display.
 */
fun loginScreenContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logLoginScreenDisplayed) {
    LoginScreen(navController)
}

fun createAccountContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent {
    // Built once per call of this factory, so every composition of the returned lambda reuses the
    // same object.
    val content = AppNavigationContent(playerViewModel, bottomBarVisibilityState, navController, ixdeTraAnalytics)
    // with(content) puts the content object in scope as a receiver alongside the destination's
    // AnimatedVisibilityScope for the invoke call.
    return { backStackEntry -> with(content) { invoke(backStackEntry) } }
}

/**
 * Does not use screenContent. The bottom bar, logging and back handling are left to
 * AppNavigationComposable11, which takes the same inputs in a different order.
 */
fun myAccountContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = {
    AppNavigationComposable11(it, bottomBarVisibilityState, navController, playerViewModel, ixdeTraAnalytics)
}

/**
 * Delegates in the same way as myAccountContent, here to AppNavigationComposable12.
 */
fun subscriptionContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = {
    AppNavigationComposable12(it, bottomBarVisibilityState, navController, playerViewModel, ixdeTraAnalytics)
}

/**
 * Delegates in the same way, here to AppNavigationComposable13.
 */
fun allFiltersContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = {
    AppNavigationComposable13(it, bottomBarVisibilityState, navController, playerViewModel, ixdeTraAnalytics)
}

/**
 * Logs the filter view on each resume. FilterScreen needs only the navigation controller.
 */
fun filterContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logFilterScreenDisplayed) {
    FilterScreen(navController)
}

fun articleContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logArticleScreenDisplayed) {
    // ArticleScreen is the only screen here that also receives the shared PlayerViewModel, the
    // same one whose full-screen state the wrapper watches.
    ArticleScreen(navController, playerViewModel)
}

fun sobrietyOnboardingContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logSobrietyOnboardingScreenDisplayed) {
    SobrietyOnboardingScreen(navController)
}

fun checklistConfigContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logChecklistOnboardingDisplayed) {
    ChecklistConfigScreen(navController)
}

fun quotesContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logQuotesScreenDisplayed) {
    QuotesScreen(navController)
}

fun singleQuoteContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController,
    ixdeTraAnalytics: IxdeTraAnalytics
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, ixdeTraAnalytics::logQuoteScreenDisplayed) {
    SingleQuoteScreen(navController)
}

/**
 * Takes no analytics. The empty lambda means nothing is logged on resume, while the bottom-bar and
 * back handling still apply.
 */
fun commentDisplayNameContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, {}) {
    CommentDisplayNameScreen(navController)
}

/**
 * Works like commentDisplayNameContent: no logging, with the shared bottom-bar and back behaviour.
 */
fun notificationsPreferencesContent(
    playerViewModel: PlayerViewModel,
    bottomBarVisibilityState: MutableState<Boolean>,
    navController: NavHostController
): DestinationContent = screenContent(playerViewModel, bottomBarVisibilityState, {}) {
    NotificationPreferencesScreen(navController)
}
