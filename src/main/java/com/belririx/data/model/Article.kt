/*
 * Holds one article as immutable values, and only the flag id, flash line, in-every-issue field,
 * magazine issue id and audio can be null.
 */
package com.belririx.data.model

/**
 * The helpers read date as yyyy-MM-dd text, and data-class equality compares all nineteen fields,
 * including isBookmarked.
 */
data class Article(val id: Int,
                   val flagId: String?,
                   val fieldFlashLine: String?,
                   val fieldInEveryIssue: String?,
                   val magazineIssueId: String?,
                   val date: String,
                   val title: String,
                   val section: String,
                   val subtitle: String,
                   val imageUrl: String,
                   val author: String,
                   val authorCity: String,
                   val authorState: String,
                   val content: String,
                   val readingTime: String,
                   val duration: String,
                   val isBookmarked: Boolean,
                   val audio: String?,
                   val shareLink: String)
