/*
 * Supported app languages, each carrying its two-letter language code.
 */
package com.belririx.core.config

object FlavorConfig {
    enum class Language(val code: String) {
        ENGLISH("en"),
        SPANISH("es")
    }
}
