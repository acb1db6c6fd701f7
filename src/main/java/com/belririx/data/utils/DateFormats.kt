/*
 * Date pattern strings for formatting and parsing article, podcast and episode dates.
 */
package com.belririx.data.utils

object DateFormats {
    const val ARTICLE_API_DATE_PATTERN = "yyyy-MM-dd"
    const val LONG_MONTH_DATE_PATTERN = "MMMM dd, yyyy"
    const val PODCAST_DATE_PATTERN = "MMM dd, yyyy"
    const val EPISODE_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss Z"
}
