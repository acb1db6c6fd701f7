package com.belririx.persistence.entities

/**
 * The id has a default, so it may be left out when building an instance; every other field must be
 * given.
 */
data class DailyQuoteEntity(
    val id: String = "",
    val quoteText: String,
    val publishDate: String,
    val attributes: String,
    val link: String,
    val hasBeenClosed: Boolean
)
