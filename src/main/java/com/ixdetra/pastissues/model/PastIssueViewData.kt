/*
 * One past issue's id, image URL, title, date and content, all plain strings.
 */
package com.ixdetra.pastissues.model

data class PastIssueViewData(
    val id: String,
    val imageUrl: String,
    val title: String,
    val date: String,
    val content: String
)
