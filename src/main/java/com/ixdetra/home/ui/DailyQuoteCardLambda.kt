/*
 * Renders one fixed daily quote card, with close and share clicks doing nothing.
 */
package com.ixdetra.home.ui

import androidx.compose.runtime.Composable

/**
 * Being a composable lambda, it can only be invoked from inside composition.
 */
val dailyQuoteCardLambda: @Composable () -> Unit = {
    DailyQuoteCard(
        quoteText = "What profiteth it a man if he has gained sobriety and lost his sense of humor?",
        title = "AA Grapevine",
        attributes = "Grape Vignettes",
        onCloseClicked = {},
        onShareClicked = {},
    )
}
