/*
 * Turns a timestamp string with a numeric zone offset into a day, short month and year string in
 * the given locale, uppercasing its first character.
 */
@file:JvmName("CommentKt")

package com.belririx.data.model

import java.text.SimpleDateFormat
import java.util.Locale

fun String.toCommentDate(locale: Locale): String {
    var result = ""
    if (this.isNotEmpty()) {
        try {
            val externalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
            // Parse failures return the input unchanged, while empty input returns an empty
            // string; Z expects offsets like +0100.
            val date = externalFormat.parse(this) ?: return result
            val internalFormat = SimpleDateFormat("dd MMM yyyy", locale)
            result = internalFormat.format(date)
            if (result.isNotEmpty()) {
                val capitalizedFirst = result[0].toString().uppercase(Locale.ROOT) + result.substring(1)
                result = capitalizedFirst
            }
        } catch (e: Exception) {
            return this
        }
    }
    return result
}
