/*
 * Defines the five bottom-bar entries. Each entry pairs the route of a nested graph from
 * NavigationGraphs with a position, a drawable icon and a string title.
 */
package com.ixdetra.app.navigation

import com.ixdetra.app.R

/**
 * order runs 0 to 4 in declaration order. route matches the route argument of the matching
 * navigation block, such as MY_LIST_NAV_GRAPH in myListGraph.
 */
sealed class BottomNavigationItem(var route: String, var order: Int, var iconId: Int, var titleId: Int){
    object Home: BottomNavigationItem(NavigationGraphs.HOME_NAV_GRAPH, 0, R.drawable.ic_home, R.string.home)
    object Store: BottomNavigationItem(NavigationGraphs.STORE_NAV_GRAPH, 1, R.drawable.ic_store, R.string.store)
    object Podcasts: BottomNavigationItem(NavigationGraphs.PODCAST_NAV_GRAPH, 2,R.drawable.ic_podcasts, R.string.podcasts)
    object MyList: BottomNavigationItem(NavigationGraphs.MY_LIST_NAV_GRAPH, 3,R.drawable.ic_my_list, R.string.my_list)
    object Menu: BottomNavigationItem(NavigationGraphs.MENU_NAV_GRAPH, 4,R.drawable.ic_menu, R.string.menu)
}
