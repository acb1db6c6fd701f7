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

    /** The comment display name's option (an enum name) and value, null and empty until saved. */
    val displayNameOption: String?
        get() = data.getString(DISPLAY_NAME_OPTION, null)

    val displayNameValue: String
        get() = data.getString(DISPLAY_NAME_VALUE, null).orEmpty()

    fun saveDisplayName(option: String, value: String) {
        data.edit().putString(DISPLAY_NAME_OPTION, option).putString(DISPLAY_NAME_VALUE, value).apply()
    }

    private companion object {
        const val SETTINGS_SHARED_PREFERENCES = "settings_shared_preferences"
        const val ARTICLE_SIZE_MULTIPLIER = "article_size_multiplier"
        const val DISPLAY_NAME_OPTION = "display_name_option"
        const val DISPLAY_NAME_VALUE = "display_name_value"
    }
}
