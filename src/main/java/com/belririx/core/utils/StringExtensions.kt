/*
 * String helpers for pattern-based date parsing, count-based pluralizing, HTML conversion in
 * legacy mode and fixed separator strings.
 */
package com.belririx.core.utils

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Throws DateTimeParseException when the text does not match the pattern.
 */
fun String.toLocalDate(pattern: String): LocalDate {
    val formatterPattern = DateTimeFormatter.ofPattern(pattern)
    return LocalDate.parse(this, formatterPattern)
}

fun String.pluralize(count: Int, pluralForm: String = "s"): String {
    // Only counts above 1 add the suffix: "item".pluralize(0) gives "item", pluralize(2) gives
    // "items".
    return if (count > 1) {
        this + pluralForm
    } else {
        this
    }
}

/**
 * [singular] for an amount of 1 or less; above that [irregularPlural] when given, else the word
 * with the regular suffix, as in [String.pluralize].
 */
@JvmName("pluralizeAmount")
fun pluralize(singular: String, amount: Int, irregularPlural: String? = null): String {
    return if (amount > 1 && irregularPlural != null) irregularPlural else singular.pluralize(amount)
}

fun String.formatFromHtmlToSpan(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Keeps only the plain text and drops all span styling.
 */
fun String.formatFromHtml(): String {
    return formatFromHtmlToSpan().toString()
}

/**
 * The tag handler is null, so unknown tags get the default handling.
 */
fun String.formatFromHtmlToSpan(imageGetter: Html.ImageGetter): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
}

fun verticalSeparator(): String {
    return "|"
}

fun emptyString(): String {
    return ""
}

fun comma(): String {
    return ","
}
