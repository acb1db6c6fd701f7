@file:JvmName("AppConfigurationKt")

package com.belririx.core.config

import java.util.Locale

fun AppConfiguration.getLocale(): Locale {
    // The country repeats the language code, so "es" gives es_ES and "en" gives en_EN.
    return Locale(language.code, language.code.uppercase(Locale.ROOT))
}

/**
 * Property form of getLocale(); its own JVM name keeps the two getters apart.
 */
val AppConfiguration.locale: Locale
    @JvmName("locale") get() = getLocale()
