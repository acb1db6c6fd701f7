/*
 * Keeps the sobriety calculator state for the UI in a state flow, loaded from the repository at
 * construction with years, months, days and total days recomputed from the stored date. Saving
 * emits the new values first, then writes them to the repository and asks the scheduler for the
 * next notification.
 */
package com.ixdetra.calculator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.notifications.NotificationScheduler
import com.belririx.core.utils.calculateDateRange
import com.belririx.data.model.SobrietyCalculator
import com.belririx.data.repository.SobrietyCalculatorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SobrietyCalculatorViewModel @Inject constructor(
    private val sobrietyCalculatorRepository: SobrietyCalculatorRepository,
    private val notificationScheduler: NotificationScheduler,
) :
    ViewModel() {
    /**
     * Stays null until a stored record loads or a save emits; a null repository result leaves it
     * unchanged.
     */
    val sobrietyTime = MutableStateFlow<SobrietyCalculator?>(null)

    init {
        loadSobrietyTimeData()
    }

    fun loadSobrietyTimeData() {
        viewModelScope.launch {
            val result = sobrietyCalculatorRepository.getSobrietyCalculatorData()
            result?.let {
                prepareSobrietyData(it)
            }
        }
    }

    private fun prepareSobrietyData(sobrietyCalculator: SobrietyCalculator) {
        // Recomputes the counts from the selected date alone, so stored years, months and days are
        // overwritten; first supplies the parts, second the total.
        val result = calculateDateRange(sobrietyCalculator.selectedDate)

        sobrietyTime.value = sobrietyCalculator.copy(
            years = result.first.years.toString(),
            months = result.first.months.toString(),
            days = result.first.days.toString(),
            daysInTotal = result.second,
        )
    }

    fun saveSobrietyTime(
        selectedDate: String,
        years: String,
        months: String,
        days: String,
        daysInTotal: String,
    ) {
        viewModelScope.launch {
            // Emitting before the insert lets observers see the new values without waiting for the
            // write.
            sobrietyTime.emit(
                SobrietyCalculator(
                    selectedDate = selectedDate,
                    years = years,
                    months = months,
                    days = days,
                    daysInTotal = daysInTotal,
                ),
            )

            // The scheduler call below runs only after this insert returns.
            sobrietyCalculatorRepository.insertSobrietyCalculatorData(
                selectedDate = selectedDate,
                years = years,
                months = months,
                days = days,
                daysInTotal = daysInTotal,
            )

            // Schedule notifications if enabled
            notificationScheduler.scheduleNextSobrietyNotificationIfEnabled()
        }
    }

    /**
     * Forwards the given year, month and day to the repository without touching sobrietyTime.
     */
    fun emitSobrietyCalendarValues(year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            sobrietyCalculatorRepository.emitSobrietyCalendarValues(year, month, day)
        }
    }
}
