/*
 * Holds the user's comment display name choice while it is being edited, and writes it to settings
 * only when saveDisplayName is called. Both flows start from the values stored in
 * SettingsSharedPreferences. The update and clear methods change only in-memory state, so edits
 * are discarded unless they are saved.
 */
package com.ixdetra.authentication.displayname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.sharedpreferences.SettingsSharedPreferences
import com.belririx.core.utils.emptyString
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CommentDisplayNameViewModel @Inject constructor(
    private val settingsSharedPreferences: SettingsSharedPreferences,
) : ViewModel() {

    /**
     * Starts on the saved option, NAME when none is saved. A StateFlow holds only the latest value,
     * and setting an equal value notifies no collector.
     */
    private val _displayNameOption = MutableStateFlow(
        settingsSharedPreferences.displayNameOption?.let(DisplayNameOptions::valueOf) ?: DisplayNameOptions.NAME
    )
    val displayNameOption: StateFlow<DisplayNameOptions> = _displayNameOption.asStateFlow()

    /**
     * Starts from the stored value, which the StateFlow<String> type below requires to be a
     * non-null String.
     */
    private val _displayNameValue = MutableStateFlow(settingsSharedPreferences.displayNameValue)
    val displayNameValue: StateFlow<String> = _displayNameValue.asStateFlow()

    fun updateDisplayNameOption(displayNameOption: DisplayNameOptions) {
        viewModelScope.launch {
            _displayNameOption.value = displayNameOption
        }
    }

    fun updateDisplayNameValue(displayNameValue: String) {
        viewModelScope.launch {
            _displayNameValue.value = displayNameValue
        }
    }

    fun clearDisplayNameValue() {
        viewModelScope.launch {
            _displayNameValue.value = emptyString()
        }
    }

    fun saveDisplayName() {
        // Stores the option as its enum constant name, which the initializer turns back into an
        // option with valueOf. Renaming a constant would make valueOf throw for names that are
        // already saved.
        settingsSharedPreferences.saveDisplayName(displayNameOption.value.name, displayNameValue.value)
    }
}
