/*
 * One-time navigation events for the single-quote screen: an error that routes home, or text to
 * share.
 */
package com.ixdetra.quotes.single

import com.belririx.data.navigation.Screen

sealed class SingleQuoteNavigation(val route: String = "") {
    object Error : SingleQuoteNavigation(route = Screen.Home.route)
    data class Share(val dailyQuote: String?) : SingleQuoteNavigation()
}
