/*
 * Draws the app's bottom navigation from a fixed tab list and keeps the selected tab in step with
 * the navigation back stack. It observes the current back stack entry, so each navigation
 * recomposes the bar.
 */
package com.ixdetra.app.presentation.bottom

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.ixdetra.app.navigation.BottomNavigationItem as Tab
import com.belririx.design.accentRed
import com.belririx.design.systemGray

/**
 * Display order comes from each tab's order value, not from the order written here.
 */
private val tabs = listOf(Tab.Home, Tab.Store, Tab.Podcasts, Tab.MyList, Tab.Menu).sortedBy { it.order }

/**
 * The five tabs. Each tab opens its graph; the tab whose graph holds the current destination is
 * selected. Switching keeps each graph's own back stack and brings it back on return.
 */
@Composable
fun BottomBar(navController: NavHostController) {
    // Observed as state, so the bar recomposes after every navigation and the selection follows
    // the new destination.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    BottomNavigation(backgroundColor = MaterialTheme.colorScheme.background) {
        tabs.forEach { tab ->
            val title = stringResource(tab.titleId)
            // hierarchy walks from the destination up through its parent graphs, so a tab stays
            // selected on any screen nested under the graph whose route it carries.
            BottomNavigationItem(
                selected = currentDestination?.hierarchy?.any { it.route == tab.route } == true,
                onClick = {
                    navController.navigate(tab.route) {
                        // Pops everything above the root graph and saves the popped entries'
                        // state, so the back stack does not grow with each tab switch.
                        popUpTo(navController.graph.id) { saveState = true }
                        // Pressing the tab that is already on top does not push a second copy of
                        // it.
                        launchSingleTop = true
                        // Brings back the state that the popUpTo above saved for this tab, so the
                        // user returns to the screen they left.
                        restoreState = true
                    }
                },
                icon = { Icon(painterResource(tab.iconId), contentDescription = title) },
                label = { Text(title) },
                selectedContentColor = accentRed,
                unselectedContentColor = systemGray
            )
        }
    }
}
