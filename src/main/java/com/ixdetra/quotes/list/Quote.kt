/*
 * Display-ready quote record that the view model builds from repository data.
 */
package com.ixdetra.quotes.list

data class Quote(
    val id: String,
    val quoteText: String,
    val attributes: String,
    val publishDate: String,
    val shareContent: String,
)
