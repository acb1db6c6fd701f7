/*
 * Daily quote state: either a filled quote with its share text, or Empty.
 */
package com.ixdetra.home.model

sealed interface DailyQuoteState {
    data class Filled(
        val id: String,
        val quoteText: String,
        val attributes: String,
        val publishDate: String,
        val shareContent: String
    ) : DailyQuoteState

    object Empty : DailyQuoteState
}
