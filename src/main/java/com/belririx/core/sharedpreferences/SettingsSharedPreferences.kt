package com.belririx.core.sharedpreferences

import android.content.Context

/**
 * App settings kept on the device. The article text size defaults to the smallest multiplier.
 */
class SettingsSharedPreferences(context: Context) {
    private val data = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    val articleSizeMultiplierPreference: Float
        get() = data.getFloat(ARTICLE_SIZE_MULTIPLIER, 1f)

    fun saveArticleSizeMultiplierPreference(articleSizeMultiplier: Float) {
        data.edit().putFloat(ARTICLE_SIZE_MULTIPLIER, articleSizeMultiplier).apply()
    }

    private companion object {
        const val SETTINGS_SHARED_PREFERENCES = "settings_shared_preferences"
        const val ARTICLE_SIZE_MULTIPLIER = "article_size_multiplier"
    }
}
