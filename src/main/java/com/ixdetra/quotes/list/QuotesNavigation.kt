package com.ixdetra.quotes.list

/**
 * One-off navigation events for the quotes screen; every subclass keeps the default empty route.
 */
sealed class QuotesNavigation(val route: String = "") {

    object Back: QuotesNavigation()

    data class Share(val dailyQuote: String?): QuotesNavigation()

    object Error: QuotesNavigation()

}
