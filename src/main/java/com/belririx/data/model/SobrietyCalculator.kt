/*
 * Holds a selected date with the elapsed years, months, days and total days, all kept as strings.
 */
package com.belririx.data.model

data class SobrietyCalculator(
    val selectedDate: String,
    val years: String,
    val months: String,
    val days: String,
    val daysInTotal: String,
)
