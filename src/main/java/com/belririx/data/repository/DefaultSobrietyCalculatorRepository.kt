package com.belririx.data.repository

import com.belririx.data.mapper.toSobrietyCalculator
import com.belririx.data.model.AnniversaryType
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.model.SobrietyCalculator
import com.belririx.persistence.datasource.SobrietyCalculatorLocalDataSource
import com.belririx.persistence.entities.SobrietyCalculatorEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the latest calendar triple in memory and reads and writes the stored calculator data and
 * the shown-anniversary marker through the local data source.
 */
class DefaultSobrietyCalculatorRepository @Inject constructor(
    private val sobrietyCalculatorLocalDataSource: SobrietyCalculatorLocalDataSource
) : SobrietyCalculatorRepository {

    /**
     * Starts as null until the first emit. Being a StateFlow, it keeps only the latest triple and
     * skips a value equal to the current one.
     */
    private val sobrietyCalendarValues = MutableStateFlow<Triple<Int, Int, Int>?>(null)

    override suspend fun getSobrietyCalculatorData(): SobrietyCalculator? {
        val sobrietyCalculatorData = sobrietyCalculatorLocalDataSource.getSobrietyCalculatorData()
        return sobrietyCalculatorData?.toSobrietyCalculator()
    }

    override suspend fun insertSobrietyCalculatorData(
        selectedDate: String,
        years: String,
        months: String,
        days: String,
        daysInTotal: String
    ) {
        val sobrietyCalculatorEntity = SobrietyCalculatorEntity(
            selectedDate = selectedDate,
            years = years,
            months = months,
            days = days,
            daysInTotal = daysInTotal,
        )
        sobrietyCalculatorLocalDataSource.insertSobrietyCalculatorData(sobrietyCalculatorEntity)
        // When the selected date is inserted, reset the anniversary shown pref
        sobrietyCalculatorLocalDataSource.sobrietyAnniversaryYearShown = -1f
    }

    override suspend fun emitSobrietyCalendarValues(year: Int, month: Int, day: Int) {
        sobrietyCalendarValues.value = Triple(year, month, day)
    }

    override suspend fun getSobrietyCalendarValues(): Flow<Triple<Int, Int, Int>?> {
        return sobrietyCalendarValues
    }

    /**
     * Returns NotAnAnniversary when no date is stored or today is outside every window.
     */
    override suspend fun checkSobrietyAnniversary(): SobrietyAnniversaryCheckResult {
        // Make sure there is a selected date in DS
        val sobrietyCalculatorData =
            sobrietyCalculatorLocalDataSource.getSobrietyCalculatorData()?.selectedDate
                ?: return SobrietyAnniversaryCheckResult.NotAnAnniversary

        // Stored dates are month/day/year, with one or two digit month and day. A string in
        // another format makes parse throw.
        val selectedDate = LocalDate.parse(
            sobrietyCalculatorData,
            DateTimeFormatter.ofPattern("M/d/yyyy")
        )
            ?: return SobrietyAnniversaryCheckResult.NotAnAnniversary
        // Make sure we got an anniversary
        val anniversary = getSobrietyAnniversary(selectedDate)
            ?: return SobrietyAnniversaryCheckResult.NotAnAnniversary

        // Compare against the year equivalent of the anniversary last marked as shown
        val anniversaryYearShown = sobrietyCalculatorLocalDataSource.sobrietyAnniversaryYearShown

        // Return the appropriate value based on whether the anniversary has been shown
        return if (anniversary.yearEquivalent == anniversaryYearShown) {
            SobrietyAnniversaryCheckResult.AnniversaryAlreadyShown
        } else {
            SobrietyAnniversaryCheckResult.Anniversary(anniversary)
        }
    }

    // Get the anniversary we should be on, if any, plus/minus a window of days
    private fun getSobrietyAnniversary(
        date: LocalDate,
        windowDays: Int = 7
    ): AnniversaryType? {
        val today = LocalDate.now()

        // Check if today is within the window of 90 days from the start date
        val ninetyDays = date.plusDays(90)
        if ((ninetyDays.minusDays(windowDays.toLong())..ninetyDays.plusDays(
                windowDays.toLong()
            )).contains(today)
        ) {
            return AnniversaryType.NinetyDays
        }

        // Check if today is within the window of 6 months from the start date
        val sixMonths = date.plusMonths(6)
        // Counted from a window ahead of today, MONTHS.between is 6 from the window's start before
        // the mark, so this matches the days either side of the six-month mark.
        if (ChronoUnit.MONTHS.between(date, today.plusDays(windowDays.toLong())) == 6L && (sixMonths.minusDays(windowDays.toLong())..sixMonths.plusDays(
                windowDays.toLong()
            )).contains(today)
        ) {
            return AnniversaryType.SixMonths
        }

        // Check if today is n years (at least one) from the start date, plus/minus the window
        val yearsDifference = ChronoUnit.YEARS.between(date, today.plusDays(windowDays.toLong())).toInt()
        val yearsAnniversary = date.plusYears(yearsDifference.toLong())
        return if (yearsDifference > 0 && (yearsAnniversary.minusDays(windowDays.toLong())..yearsAnniversary.plusDays(
                windowDays.toLong()
            )).contains(today)
        ) {
            AnniversaryType.Years(yearsDifference)
        } else {
            null
        }
    }

    /**
     * Once stored, later checks for the same yearEquivalent return AnniversaryAlreadyShown until a
     * new date is inserted.
     */
    override fun setSobrietyAnniversaryShown(anniversaryType: AnniversaryType) {
        sobrietyCalculatorLocalDataSource.sobrietyAnniversaryYearShown =
            anniversaryType.yearEquivalent
    }
}
