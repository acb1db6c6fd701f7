/*
 * Holds one issue's id, two image URLs, title, date text and body text.
 */
package com.belririx.data.model

data class IssueData(
    val id: String,
    val imageUrl: String,
    val backgroundImageUrl: String,
    val title: String,
    val dateText: String,
    val contentText: String,
)
