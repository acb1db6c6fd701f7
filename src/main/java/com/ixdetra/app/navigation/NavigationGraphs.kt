/*
 * Holds the route names of the nested navigation graphs, each string equal to its constant's name.
 */
package com.ixdetra.app.navigation

object NavigationGraphs {
    const val HOME_NAV_GRAPH = "HOME_NAV_GRAPH"
    const val STORE_NAV_GRAPH = "STORE_NAV_GRAPH"
    const val PODCAST_NAV_GRAPH = "PODCAST_NAV_GRAPH"
    const val MY_LIST_NAV_GRAPH = "MY_LIST_NAV_GRAPH"
    const val MENU_NAV_GRAPH = "MENU_NAV_GRAPH"
}
