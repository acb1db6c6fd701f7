/*
 * Keeps the article size multiplier in shared preferences and mirrors it in a StateFlow seeded
 * from the stored preference at construction. Saving calls the preference writer before emitting,
 * so collectors are told of a value only after it has been handed to storage.
 */
package com.belririx.core.utils

import com.belririx.core.sharedpreferences.SettingsSharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.ranges.ClosedFloatingPointRange

class AppSizeHelperDefault(
    private val settingsSharedPreferences: SettingsSharedPreferences,
) : AppSizeHelper {

    private val _savedArticleSizeMultiplier: MutableStateFlow<Float> =
        MutableStateFlow(settingsSharedPreferences.articleSizeMultiplierPreference)

    override val articleSizeMultiplierRange: ClosedFloatingPointRange<Float>
        get() = 1f..3f

    override val savedArticleSizeMultiplier: StateFlow<Float>
        get() = _savedArticleSizeMultiplier.asStateFlow()

    /**
     * The value is stored and emitted as given, without clamping to articleSizeMultiplierRange.
     */
    override suspend fun saveArticleSizeMultiplier(articleSizeMultiplier: Float) {
        settingsSharedPreferences.saveArticleSizeMultiplierPreference(
            articleSizeMultiplier = articleSizeMultiplier,
        )
        _savedArticleSizeMultiplier.emit(articleSizeMultiplier)
    }
}
