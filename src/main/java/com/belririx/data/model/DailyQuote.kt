/*
 * Immutable daily quote holding its text, publish date and share content.
 */
package com.belririx.data.model

data class DailyQuote(
    val id: String,
    val quoteText: String, // Main quote text
    val attributes: String,
    val publishDate: String,
    val shareContent: String,
)
