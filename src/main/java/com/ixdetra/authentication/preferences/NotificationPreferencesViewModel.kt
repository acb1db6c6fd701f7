/*
 * Holds the on/off state of four notification settings for a preferences screen and sends
 * back-navigation events. The state is read once from the preferences repository during
 * construction. Each toggle handler writes the new value to the repository and then copies it into
 * the StateFlow the UI observes. Only the days-sober toggle also schedules or cancels the next
 * sobriety notification. Navigation uses a SharedFlow with no replay, so a Back event reaches only
 * collectors that are active when it is emitted.
 */
package com.ixdetra.authentication.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.notifications.NotificationPreferencesRepository
import com.belririx.core.notifications.NotificationScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class NotificationPreferencesViewModel @Inject constructor(
    private val notificationPreferencesRepository: NotificationPreferencesRepository,
    private val notificationScheduler: NotificationScheduler
) : ViewModel() {

    private val _navigation: MutableSharedFlow<NotificationPreferencesNavigation> =
        MutableSharedFlow()
    val navigation: SharedFlow<NotificationPreferencesNavigation> =
        _navigation.asSharedFlow()
    /**
     * The all-false values are replaced in init, which runs inside the constructor, so no
     * collector ever observes them.
     */
    private val _state =
        MutableStateFlow(NotificationPreferencesState(daysSoberEnabled = false, dailyQuotesEnabled = false, newIssuesEnabled = false, marketingMessagesEnabled = false))
    val state: StateFlow<NotificationPreferencesState> = _state.asStateFlow()

    init {
        // The repository getters are not suspending, so they run synchronously on whatever thread
        // constructs the ViewModel.
        _state.update {
            it.copy(
                daysSoberEnabled = notificationPreferencesRepository.isSobrietyNotificationEnabled(),
                dailyQuotesEnabled = notificationPreferencesRepository.isDailyQuotesEnabled(),
                newIssuesEnabled = notificationPreferencesRepository.isNewIssuesEnabled(),
                marketingMessagesEnabled = notificationPreferencesRepository.isMarketingMessagesEnabled()
            )
        }
    }

    fun onDaysSoberStateChanged(isEnabled: Boolean) {
        notificationPreferencesRepository.setSobrietyNotificationEnabled(isEnabled)
        // Enabling schedules the next sobriety notification and disabling cancels it; in both
        // cases the repository value is written first.
        if (isEnabled)
            notificationScheduler.scheduleNextSobrietyNotification()
        else
            notificationScheduler.cancelNextSobrietyNotification()

        _state.update {
            it.copy(
                daysSoberEnabled = isEnabled
            )
        }
    }

    fun onBack() {
        // emit suspends until current subscribers take the event, so it runs in viewModelScope and
        // is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            _navigation.emit(NotificationPreferencesNavigation.Back)
        }
    }

    /**
     * This toggle and the next two only persist the value and mirror it into state; nothing is
     * scheduled or cancelled for them.
     */
    fun onDailyQuotesStateChanged(isEnabled: Boolean) {
        notificationPreferencesRepository.setDailyQuotesStateChanged(isEnabled)
        _state.update {
            it.copy(
                dailyQuotesEnabled = isEnabled
            )
        }
    }

    fun onNewIssuesStateChanged(isEnabled: Boolean) {
        notificationPreferencesRepository.setNewIssuesStateChanged(isEnabled)
        _state.update {
            it.copy(
                newIssuesEnabled = isEnabled
            )
        }
    }

    fun onMarketingMessagesStateChanged(isEnabled: Boolean) {
        notificationPreferencesRepository.setMarketingMessagesStateChanged(isEnabled)
        _state.update {
            it.copy(
                marketingMessagesEnabled = isEnabled
            )
        }
    }
}
