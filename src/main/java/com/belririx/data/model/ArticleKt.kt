/*
 * Derives display strings and a LocalDate from an Article's raw fields, and each helper is
 * stateless while the two closing properties forward to getLocalDate and getAuthorInfo.
 */
@file:JvmName("ArticleKt")

package com.belririx.data.model

import com.belririx.core.utils.comma
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.verticalSeparator
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

fun Article.getPublicationMonthYear(locale: Locale): String {
    var monthYear = ""
    // An empty date returns an empty string, and a parse failure lands in the catch below and
    // returns the raw date unchanged.
    if (date.isNotEmpty()) {
        try {
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd")
            val dateTime = simpleFormat.parse(date) ?: return ""
            val format = SimpleDateFormat("MMMM yyyy", locale)
            monthYear = format.format(dateTime)
            if (monthYear.isNotEmpty()) {
                // Uppercases only the first character, which matters for locales whose month names
                // are lowercase.
                monthYear = monthYear[0].toString().uppercase() + monthYear.substring(1)
            }
        } catch (_: Exception) {
            return date
        }
    }
    return monthYear
}

fun Article.getLocalDate(): LocalDate? {
    return runCatching {
        LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }.getOrNull()
}

/**
 * Matches "none" case-insensitively, so "None" also yields emptyString().
 */
fun Article.getSection(): String {
    return if (section.lowercase() == SECTION_NONE) emptyString() else section
}

private const val SECTION_NONE = "none"

fun Article.getReadingTime() : String = readingTime(content)

fun readingTime(content: String) : String {

    // Splits on single spaces, so runs of spaces add empty words, and 450 words gives 450 / 200 =
    // 2.
    val words = content.split(" ")

    val wordCount = words.size

    // Minutes at 200 words per minute, never less than one
    val readingTime = max(wordCount / 200, 1)
    return """$readingTime"""
}

fun Article.getAuthorInfo(): String {

    val authorInfo = StringBuilder()

    if (author.isNotEmpty()) {
        authorInfo.append(author)
    }
    if (authorCity.isNotEmpty()) {
        // Each separator is written before its part, so an empty author still leaves a leading
        // comma().
        authorInfo.append(comma() + " ")
        authorInfo.append(authorCity)
    }
    if (authorState.isNotEmpty()) {
        authorInfo.append(" "+ verticalSeparator() +" ")
        authorInfo.append(authorState)
    }

    return authorInfo.toString()
}

/**
 * JvmName keeps these getters from clashing with getLocalDate and getAuthorInfo, which compile to
 * the same JVM signatures.
 */
val Article.localDate: LocalDate? @JvmName("localDate") get() = getLocalDate()

val Article.authorInfo: String @JvmName("authorInfo") get() = getAuthorInfo()
