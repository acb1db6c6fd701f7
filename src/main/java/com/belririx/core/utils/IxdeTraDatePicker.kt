package com.belririx.core.utils

import android.app.DatePickerDialog
import android.content.Context
import androidx.annotation.StyleRes
import java.time.LocalDate

/**
 * A picked date as month/day/year (e.g. "4/15/2020") and the time from it until today, all as text.
 */
data class IxdeTraDatePickerResult(
    val selectedDate: String,
    val selectedYear: String,
    val periodYears: String,
    val periodMonths: String,
    val periodDays: String,
    val periodTotalDays: String,
)

/**
 * Builds date picker dialogs themed with [style]. Months are 1-based here, unlike DatePicker's.
 */
class IxdeTraDatePicker(private val context: Context, @StyleRes private val style: Int) {

    /**
     * Opens on the given date, or on today when any part is 0; days after today can't be picked.
     */
    fun createPicker(
        day: Int,
        month: Int,
        year: Int,
        onDatePicked: (IxdeTraDatePickerResult) -> Unit,
    ): DatePickerDialog {
        val today = LocalDate.now()
        val initialDate = if (day == 0 || month == 0 || year == 0) today else LocalDate.of(year, month, day)
        return DatePickerDialog(
            context,
            style,
            { _, pickedYear, pickedMonth, pickedDay ->
                val selectedDate = "${pickedMonth + 1}/$pickedDay/$pickedYear"
                val (period, totalDays) = calculateDateRange(selectedDate)
                onDatePicked(
                    IxdeTraDatePickerResult(
                        selectedDate = selectedDate,
                        selectedYear = pickedYear.toString(),
                        periodYears = period.years.toString(),
                        periodMonths = period.months.toString(),
                        periodDays = period.days.toString(),
                        periodTotalDays = totalDays,
                    )
                )
            },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth,
        ).apply { datePicker.maxDate = System.currentTimeMillis() }
    }
}
