/*
 * Adds a nested navigation graph, with route "HOME_NAV_GRAPH", whose start destination is the home
 * route, and one composable destination per screen in this section. Almost every destination
 * follows one pattern. It collects the player's full-screen flag from the shared PlayerViewModel,
 * installs IxdeTraLifecycleObserver with callbacks for bottom-navigation visibility and, on most
 * screens, a screen-view log, draws the screen, and then adds a BackHandler. The PlayerViewModel,
 * NavController and callbacks come from the caller and are shared by every destination, so
 * full-screen state set on one screen is still in force on the next.
 */
package com.ixdetra.app.navigation.graph

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.ixdetra.archive.ArchiveScreen
import com.ixdetra.calculator.SobrietyCalculatorScreen
import com.ixdetra.checklist.CheckListScreen
import com.ixdetra.checklist.EditCheckListScreen
import com.ixdetra.comments.CommentsScreen
import com.ixdetra.home.HomeScreen
import com.ixdetra.issue.IndividualIssueScreen
import com.ixdetra.pastissues.PastIssuesScreen
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.sample.PDFSampleScreen
import com.ixdetra.sobrietyanniversary.SobrietyAnniversaryScreen
import com.ixdetra.webexclusives.WebExclusivesScreen
import com.example.analytics.IxdeTraAnalytics
import com.google.accompanist.navigation.animation.composable
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.data.navigation.Screen

/**
 * Written as a NavGraphBuilder extension so the caller can add this graph inside its own NavHost
 * builder. No destination here ever passes false to onBottomNavVisibilityChange.
 */
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.homeGraph(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    ixdeTraAnalytics: IxdeTraAnalytics,
    onExitApplication: () -> Unit,
    onBottomNavVisibilityChange: (Boolean) -> Unit
) {
    // Navigating to the graph's route string opens the destination registered for
    // Screen.Home.route first.
    navigation(
        startDestination = Screen.Home.route, route = "HOME_NAV_GRAPH"
    ) {

        composable(Screen.Home.route) {
            // collectAsState makes this destination recompose each time the flag changes, so the
            // BackHandler below is enabled and disabled in step with the player.
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logHomeScreenDisplayed() }
            )
            // onExitApplication reaches only this destination, so the home screen is the only one
            // here that is handed a way to leave the app.
            HomeScreen(navController = navController, onBackClicked = onExitApplication)
            // Composed after the screen, so when the flag is true this handler takes precedence
            // over any enabled BackHandler inside HomeScreen, and a back press collapses the
            // full-screen player instead of exiting. When the flag is false it is disabled and
            // back presses go to the screen's own handling or the NavController.
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        /**
         * Archive Screen
         */
        composable(Screen.Archive.route) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logArchiveScreenDisplayed() }
            )
            // ArchiveScreen gets no exit callback, unlike HomeScreen.
            ArchiveScreen(navController = navController)
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        /**
         * WebExclusives Screen
         */
        composable(Screen.WebExclusives.route) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logWebExclusivesScreenDisplayed() }
            )
            WebExclusivesScreen(
                navController = navController
            )
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        // The argument is a path segment. With route R and key k the pattern is R/{k}, and
        // navigating to R/abc binds "abc" to k.
        composable(
            route = Screen.IndividualIssue.route + "/{${Screen.IndividualIssue.navArgument}}",
            arguments = listOf(
                navArgument(Screen.IndividualIssue.navArgument) {
                    // Not nullable and with no default, so the segment is required, and a route
                    // without it does not match this destination.
                    type = NavType.StringType
                }
            )
        ) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            // Analytics logs no issue id, so every issue is reported under the same screen name.
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logIndividualIssueScreenDisplayed() }
            )
            // The only destination here that is handed the PlayerViewModel directly.
            IndividualIssueScreen(
                navController = navController,
                playerViewModel = playerViewModel
            )
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        // Same path-segment pattern as the individual issue route, keyed by
        // Screen.SamplePDF.navArgument.
        composable(
            route = Screen.SamplePDF.route + "/{${Screen.SamplePDF.navArgument}}",
            arguments = listOf(
                navArgument(Screen.SamplePDF.navArgument) {
                    type = NavType.StringType
                }
            )
        ) {
            // This destination has no IxdeTraLifecycleObserver, so opening it neither logs a
            // screen view nor calls onBottomNavVisibilityChange, and the bar keeps whatever state
            // the previous screen left.
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            PDFSampleScreen(navController = navController)
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        composable(
            route = Screen.CheckList.route
        ) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logCheckListScreenDisplayed() }
            )
            // From here down, each destination differs from Archive only in the screen drawn and
            // the analytics call passed as onStart.
            CheckListScreen(
                navController = navController
            )
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        composable(
            route = Screen.EditCheckList.route
        ) {
            // The flag is collected again in this destination, because each composable block keeps
            // its own state subscription.
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logEditCheckListScreenDisplayed() }
            )
            EditCheckListScreen(
                navController = navController
            )
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        composable(
            route = Screen.SobrietyCalculator.route
        ) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logSobrietyCalculatorScreenDisplayed() }
            )
            SobrietyCalculatorScreen(
                navController = navController
            )
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        composable(
            route = Screen.SobrietyAnniversary.route
        ) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            // Only onResume is given here, so no analytics screen view is recorded for the
            // anniversary screen.
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) }
            )
            SobrietyAnniversaryScreen(navController)
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        composable(
            route = Screen.PastIssues.route
        ) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
                onStart = { ixdeTraAnalytics.logPastIssuesScreenDisplayed() }
            )
            // Like the other list screens, PastIssuesScreen gets only the NavController.
            PastIssuesScreen(
                navController = navController
            )
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }

        // The argument is an optional query parameter. With route R and key k the pattern is
        // R?k={k}, so both R and R?k=x match, giving null and "x".
        composable(
            route = Screen.Comments.route + "?${Screen.Comments.navArgument}={${Screen.Comments.navArgument}}",
            arguments = listOf(
                navArgument(Screen.Comments.navArgument) {
                    type = NavType.StringType
                    // Required for the bare R form to match, since the argument has no default
                    // value, and CommentsScreen must then cope with a null value.
                    nullable = true
                }
            )
        ) {
            val isFullScreenPlayer: Boolean = playerViewModel.isPlayerFullScreen.collectAsState().value
            // Only onResume is passed, so no screen view is logged for comments from here.
            IxdeTraLifecycleObserver(
                onResume = { onBottomNavVisibilityChange(true) },
            )
            CommentsScreen(
                navController = navController
            )
            // The same collapse-on-back rule as the other destinations, so the full-screen player
            // can be closed with back from every screen in this graph.
            BackHandler(
                enabled = isFullScreenPlayer,
                onBack = { playerViewModel.changePlayerFullScreenState(false) }
            )
        }
    }
}
