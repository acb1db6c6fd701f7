package com.belririx.persistence.entities

/**
 * getYearFromText reads the last four characters of dateText, so the year must end that text.
 */
data class IssueEntity(
    val id: String,
    val imageUrl: String,
    val backgroundImageUrl: String,
    val title: String,
    val dateText: String,
    val contentText: String
)
