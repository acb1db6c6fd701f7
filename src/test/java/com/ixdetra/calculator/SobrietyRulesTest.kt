package com.ixdetra.calculator

import com.belririx.core.sharedpreferences.GrapevineSharedPreferences
import com.belririx.core.utils.calculateDateRange
import com.belririx.data.model.AnniversaryType
import com.belririx.data.model.CheckListData
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.model.SobrietyAnniversaryCheckResult.Anniversary
import com.belririx.data.model.SobrietyAnniversaryCheckResult.NotAnAnniversary
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.ixdetra.home.HomeViewModel
import com.ixdetra.home.hiltHost
import com.ixdetra.app.testing.injected
import com.ixdetra.app.testing.waitFor
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the sobriety jobs rest on: the date range, the anniversary windows, the daily reset. */
@RunWith(RobolectricTestRunner::class)
class SobrietyRulesTest {
    private fun LocalDate.stored() = format(DateTimeFormatter.ofPattern("M/d/yyyy"))

    @Test
    fun `the range counts whole years, months and days, and the total in days`() {
        val start = LocalDate.now().minusYears(2).minusMonths(1).minusDays(3)
        val (period, total) = calculateDateRange(start.stored())
        // Near a month's end the step back is cut short and the days vary, so the period is checked by adding it up.
        assertEquals(2 to 1, period.years to period.months)
        assertEquals(LocalDate.now(), start.plus(period))
        assertEquals(java.time.temporal.ChronoUnit.DAYS.between(start, LocalDate.now()).toString(), total)
    }

    @Test
    fun `anniversaries fall in the week either side of day 90, of six months and of each year`() {
        val repository = hiltHost().viewModel<SobrietyCalculatorViewModel>()
            .injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
        val today = LocalDate.now()
        fun checkFrom(start: LocalDate): SobrietyAnniversaryCheckResult = runBlocking {
            repository.insertSobrietyCalculatorData(start.stored(), "", "", "", "")
            repository.checkSobrietyAnniversary()
        }
        // Months and years differ in length, so the starts are searched for: the earliest start whose mark lies in
        // the last seven days is just inside the window, and the day before it, whose mark is earlier, just outside.
        fun startsAroundWindowEnd(mark: (LocalDate) -> LocalDate) = generateSequence(today) { it.minusDays(1) }
            .takeWhile { !mark(it).isBefore(today.minusDays(7)) }.last().let { it to it.minusDays(1) }
        assertEquals(Anniversary(AnniversaryType.NinetyDays), checkFrom(today.minusDays(83)))
        assertEquals(NotAnAnniversary, checkFrom(today.minusDays(98)))
        // A few days before the mark is inside too.
        assertEquals(Anniversary(AnniversaryType.SixMonths), checkFrom(today.plusDays(3).minusMonths(6)))
        assertEquals(Anniversary(AnniversaryType.Years(3)), checkFrom(today.plusDays(3).minusYears(3)))
        val (sixMonthsInside, sixMonthsOutside) = startsAroundWindowEnd { it.plusMonths(6) }
        assertEquals(Anniversary(AnniversaryType.SixMonths), checkFrom(sixMonthsInside))
        assertEquals(NotAnAnniversary, checkFrom(sixMonthsOutside))
        // A date set this week is no anniversary at all.
        assertEquals(NotAnAnniversary, checkFrom(today.minusDays(3)))
        val (threeYearsInside, threeYearsOutside) = startsAroundWindowEnd { it.plusYears(3) }
        assertEquals(NotAnAnniversary, checkFrom(threeYearsOutside))
        assertEquals(Anniversary(AnniversaryType.Years(3)), checkFrom(threeYearsInside))

        repository.setSobrietyAnniversaryShown(AnniversaryType.Years(3))
        assertEquals(SobrietyAnniversaryCheckResult.AnniversaryAlreadyShown, runBlocking { repository.checkSobrietyAnniversary() })
    }

    @Test
    fun `the ticks are cleared on Home's first refresh of a new day, not again the same day`() {
        val model = hiltHost().viewModel<HomeViewModel>()
        val checkList = model.injected<CheckListRepository>("checkListRepository")
        val preferences = model.injected<GrapevineSharedPreferences>("grapevineSharedPreferences")
        fun ticked() = runBlocking { checkList.getCheckList() }!!.single().isCompleted
        runBlocking { checkList.insert(listOf(CheckListData("a", title = "Pray", isVisible = true, isCompleted = true))) }

        preferences.saveCheckListInitialisationDate(LocalDateTime.now().withHour(0).withMinute(1).toString())
        model.refreshData()
        repeat(50) { waitFor { true }; Thread.sleep(10) }
        assertEquals(true, ticked())

        preferences.saveCheckListInitialisationDate(LocalDateTime.now().minusDays(1).toString())
        model.refreshData()
        waitFor { !ticked() && preferences.getCheckListInitialisationDate() == LocalDate.now().atStartOfDay().toString() }
    }
}
