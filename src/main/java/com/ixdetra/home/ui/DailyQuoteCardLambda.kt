package com.ixdetra.home.ui

import androidx.compose.runtime.Composable

/**
 * Renders one fixed quote; both click handlers are empty, so taps do nothing.
 */
val dailyQuoteCardLambda: @Composable () -> Unit = {
    DailyQuoteCard(
        quote = "What profiteth it a man if he has gained sobriety and lost his sense of humor?",
        quoteSource = "AA Grapevine",
        backgroundImageUri = "Grape Vignettes",
        onClick = {},
        onSeeAllClick = {},
    )
}
