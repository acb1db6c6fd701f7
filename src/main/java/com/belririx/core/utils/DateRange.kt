package com.belririx.core.utils

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Time from [startDate] (month/day/year, one or two digit month and day, e.g. "4/15/2020") until
 * today: the years, months and days as a [Period], and the total number of days as text. Throws
 * when the text is not in that form.
 */
fun calculateDateRange(startDate: String): Pair<Period, String> {
    val start = LocalDate.parse(startDate, DateTimeFormatter.ofPattern("M/d/yyyy"))
    val today = LocalDate.now()
    return Period.between(start, today) to ChronoUnit.DAYS.between(start, today).toString()
}
