package com.belririx.design.components

/**
 * What [DatePickerView] reports: the picked date as month/day/year and the time from it until
 * today, all as text.
 */
data class DatePickerArguments(
    val selectedDate: String,
    val selectedYear: String,
    val periodYears: String,
    val periodMonths: String,
    val periodDays: String,
    val periodTotalDays: String,
)
