/*
 * Formats date-times with a pattern in the default locale, and formats dates with an explicit
 * locale and an upper-cased first letter.
 */
package com.belririx.core.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalDateTime.toString(pattern: String): String =
    this.format(DateTimeFormatter.ofPattern(pattern))

fun LocalDate.toString(pattern: String, locale: Locale): String =
    this.format(DateTimeFormatter.ofPattern(pattern, locale)).replaceFirstChar {
        it.uppercase(
            Locale.ROOT
        )
    }
