/*
 * Builds the app's single animated navigation host, which starts at the splash route and then
 * registers five nested graphs and a set of standalone screens. Most destinations receive the same
 * NavHostController, PlayerViewModel and analytics object, and their content comes from factory
 * functions that return the composable body. The bottom bar's visibility is one MutableState owned
 * by the caller. Graphs write it through onBottomNavVisibilityChange callbacks, while standalone
 * screens get the state object itself. Route patterns are assembled from Screen fields, so any
 * navigate call must build a string that matches the pattern registered here.
 */
package com.ixdetra.app.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ixdetra.app.R
import com.ixdetra.app.navigation.graph.homeGraph
import com.ixdetra.app.navigation.graph.menuGraph
import com.ixdetra.app.navigation.graph.myListGraph
import com.ixdetra.app.navigation.graph.podcastGraph
import com.ixdetra.app.navigation.graph.storeGraph
import com.ixdetra.app.presentation.splash.SplashScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.belririx.data.navigation.Screen

/**
 * Recomposition of this function rebuilds the graph builder, so every lambda below captures the
 * parameters of the latest call; paddingValues insets the host as a whole, so all destinations
 * share the same padding.
 */
@Suppress("LongParameterList")
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavigation(
    navController: NavHostController,
    onExitApplication: () -> Unit,
    ixdeTraAnalytics: IxdeTraAnalytics,
    paddingValues: PaddingValues,
    bottomBarVisibilityState: MutableState<Boolean>,
    playerViewModel: PlayerViewModel
) {
    // Read here because stringResource is composable and the NavGraphBuilder lambda below is not.
    // Both deep link patterns depend on this host (https, as MainActivity's intent filter in the
    // manifest).
    val deeplinkHost = stringResource(R.string.deeplinkHost)

    // Every fresh host begins at splash, which means any route reached by deep link is still
    // resolved against this same graph.
    AnimatedNavHost(
        navController = navController,
        startDestination = Screen.Splash.route,
        modifier = Modifier
            .padding(paddingValues = paddingValues)
    ) {
        composable(route = Screen.Splash.route) {
            // Splash is the only destination given analytics and a navigation callback but not the
            // player view model.
            SplashScreen(
                ixdeTraAnalytics = ixdeTraAnalytics,
                navigateToHome = {
                    navController.navigate(Screen.Home.route) {
                        // Pops everything above the graph root before Home is pushed, so pressing
                        // Back on Home cannot return to the splash screen.
                        clearBackStack(navController)
                    }
                }
            )
        }

        // Only the home graph receives onExitApplication, so leaving the app from a graph screen
        // is decided there.
        homeGraph(
            navController = navController,
            playerViewModel = playerViewModel,
            ixdeTraAnalytics = ixdeTraAnalytics,
            onExitApplication = onExitApplication,
            onBottomNavVisibilityChange = { isVisible ->
                bottomBarVisibilityState.value = isVisible
            }
        )

        // Each graph gets its own lambda, but all of them write the same state, so a value set by
        // one destination stays until another destination writes it.
        podcastGraph(
            navController = navController,
            playerViewModel = playerViewModel,
            ixdeTraAnalytics = ixdeTraAnalytics,
            onBottomNavVisibilityChange = { isVisible ->
                bottomBarVisibilityState.value = isVisible
            }
        )

        storeGraph(
            navController = navController,
            playerViewModel = playerViewModel,
            ixdeTraAnalytics = ixdeTraAnalytics,
            onBottomNavVisibilityChange = { isVisible ->
                bottomBarVisibilityState.value = isVisible
            }
        )

        myListGraph(
            navController = navController,
            playerViewModel = playerViewModel,
            ixdeTraAnalytics = ixdeTraAnalytics,
            onBottomNavVisibilityChange = { isVisible ->
                bottomBarVisibilityState.value = isVisible
            }
        )

        menuGraph(
            navController = navController,
            playerViewModel = playerViewModel,
            ixdeTraAnalytics = ixdeTraAnalytics,
            onBottomNavVisibilityChange = { isVisible ->
                bottomBarVisibilityState.value = isVisible
            }
        )

        // The argument is a query parameter, so with route "a" and argument name "b" the pattern
        // is "a?b={b}", and navigating to plain "a" still matches.
        composable(
            route = Screen.Login.route + "?" + Screen.Login.navArgument + "={" + Screen.Login.navArgument + "}",
            arguments = listOf(
                navArgument(Screen.Login.navArgument) {
                    type = NavType.StringType
                    // When the query parameter is omitted, the screen reads this default instead
                    // of null.
                    defaultValue = ""
                }
            ),
            content = loginScreenContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        // Each factory is called while the graph is built, and the lambda it returns becomes the
        // destination's content.
        composable(
            route = Screen.CreateAccount.route,
            content = createAccountContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        // This screen always forces the bottom bar hidden, whatever state the previous screen left,
        // and back first leaves full-screen playback.
        composable(route = Screen.VerificationCode.route) {
            // Unlike the other standalone screens, this content is an inline lambda that forwards
            // the NavBackStackEntry as the first argument.
            AppNavigationComposable10(it, bottomBarVisibilityState, navController, playerViewModel, ixdeTraAnalytics)
        }

        composable(
            route = Screen.MyAccount.route,
            content = myAccountContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        composable(
            route = Screen.Subscription.route,
            content = subscriptionContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        composable(
            route = Screen.AllFilters.route,
            content = allFiltersContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        // This is a path segment with no default, so a navigate call without it, such as "a"
        // rather than "a/x", does not match this destination.
        composable(
            route = Screen.Filter.route + "/{" + Screen.Filter.navArgument + "}",
            arguments = listOf(
                navArgument(Screen.Filter.navArgument) {
                    type = NavType.StringType
                }
            ),
            content = filterContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        // This combines a required path argument with an optional query argument under the key
        // issue_id, so with route "a", argument "b" and extra "c" the pattern is
        // "a/{b}?issue_id={c}".
        composable(
            route = Screen.Article.route + "/{" + Screen.Article.navArgument + "}" + "?issue_id={" + Screen.Article.navArgumentExtra + "}",
            arguments = listOf(
                navArgument(Screen.Article.navArgument) {},
                navArgument(Screen.Article.navArgumentExtra) {
                    // The default makes issue_id optional, and it also lets the argument's type be
                    // inferred as a string.
                    defaultValue = ""
                }
            ),
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = "https://$deeplinkHost/${Screen.Article.route}/{${Screen.Article.navArgument}}"
                }
            ),
            content = articleContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        composable(
            route = Screen.SobrietyOnboarding.route,
            content = sobrietyOnboardingContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        composable(
            route = Screen.ChecklistConfig.route,
            content = checklistConfigContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        composable(
            route = Screen.Quotes.route,
            content = quotesContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        composable(
            route = Screen.SingleQuote.route + "/{" + Screen.SingleQuote.navArgument + "}",
            arguments = listOf(
                navArgument(Screen.SingleQuote.navArgument) {}
            ),
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = "https://$deeplinkHost/${Screen.SingleQuote.route}/{${Screen.SingleQuote.navArgument}}"
                }
            ),
            content = singleQuoteContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController,
                ixdeTraAnalytics = ixdeTraAnalytics
            )
        )

        // This factory and the next one take no analytics object, unlike the other standalone
        // screens.
        composable(
            route = Screen.CommentDisplayName.route,
            content = commentDisplayNameContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController
            )
        )

        composable(
            route = Screen.NotificationsPreferences.route,
            content = notificationsPreferencesContent(
                playerViewModel = playerViewModel,
                bottomBarVisibilityState = bottomBarVisibilityState,
                navController = navController
            )
        )
    }
}

/**
 * This is an extension on NavOptionsBuilder, so it can only be called inside a navigate options
 * block, where the pop is applied before the new destination is pushed.
 */
private fun NavOptionsBuilder.clearBackStack(navController: NavHostController) {
    // Popping to the root graph's id with inclusive set to false removes every destination above
    // the root but keeps the graph itself, so the pushed route becomes the only entry on the back
    // stack.
    popUpTo(
        navController.graph.id,
        popUpToBuilder = { inclusive = false })
}
