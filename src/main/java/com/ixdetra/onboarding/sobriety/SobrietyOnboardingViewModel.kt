/*
 * Holds the sobriety onboarding screen's state and its one-shot navigation events. The button
 * handlers emit Later or Next into a shared flow that the UI collects. saveSobrietyTime publishes
 * the entered values through sobrietyTime, stores them via the repository inside a coroutine, and
 * asks the scheduler for the next sobriety notification.
 */
package com.ixdetra.onboarding.sobriety

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.notifications.NotificationScheduler
import com.belririx.data.model.SobrietyCalculator
import com.belririx.data.repository.SobrietyCalculatorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SobrietyOnboardingViewModel @Inject constructor(
    private val sobrietyCalculatorRepository: SobrietyCalculatorRepository,
    private val notificationScheduler: NotificationScheduler
) : ViewModel() {
    /**
     * Starts as null and stays null until saveSobrietyTime runs; it is public and mutable, so UI
     * code can also write it directly.
     */
    val sobrietyTime = MutableStateFlow<SobrietyCalculator?>(null)

    /**
     * With no replay, emit waits until every active collector takes the event, and an event
     * emitted with no collector is lost.
     */
    private val _navigation = MutableSharedFlow<SobrietyOnboardingNavigation>()
    val navigation : SharedFlow<SobrietyOnboardingNavigation> = _navigation.asSharedFlow()

    fun onLaterClicked() {
        viewModelScope.launch {
            _navigation.emit(SobrietyOnboardingNavigation.Later)
        }
    }

    fun onNextClicked() {
        viewModelScope.launch {
            _navigation.emit(SobrietyOnboardingNavigation.Next)
        }
    }

    fun saveSobrietyTime(
        selectedDate: String,
        years: String,
        months: String,
        days: String,
        daysInTotal: String
    ) {
        // The scheduler call below sits outside this launch, so it runs without waiting for the
        // insert to finish.
        viewModelScope.launch {
            sobrietyTime.emit(
                SobrietyCalculator(
                    selectedDate = selectedDate,
                    years = years,
                    months = months,
                    days = days,
                    daysInTotal = daysInTotal,
                )
            )
            // The strings are stored exactly as passed, with nothing here parsing or checking
            // them.
            sobrietyCalculatorRepository.insertSobrietyCalculatorData(
                selectedDate = selectedDate,
                years = years,
                months = months,
                days = days,
                daysInTotal = daysInTotal,
            )
        }

        // Only schedules if notifications are enabled
        notificationScheduler.scheduleNextSobrietyNotificationIfEnabled()
    }
}
