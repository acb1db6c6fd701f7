/*
 * Room table row holding one daily quote, its publish date, attributes, link and a closed flag.
 */
package com.belririx.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_quote")
data class DailyQuoteEntity(
    @PrimaryKey val id: String = "",
    val quoteText: String,
    val publishDate: String,
    val attributes: String,
    val link: String,
    val hasBeenClosed: Boolean
)
