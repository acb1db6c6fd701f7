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
    fun `anniversaries fall on day 90 and in the week after six months and after each year`() {
        val repository = hiltHost().viewModel<SobrietyCalculatorViewModel>()
            .injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
        val today = LocalDate.now()
        fun checkFrom(start: LocalDate): SobrietyAnniversaryCheckResult = runBlocking {
            repository.insertSobrietyCalculatorData(start.stored(), "", "", "", "")
            repository.checkSobrietyAnniversary()
        }
        assertEquals(Anniversary(AnniversaryType.NinetyDays), checkFrom(today.minusDays(90)))
        assertEquals(NotAnAnniversary, checkFrom(today.minusDays(91)))
        assertEquals(Anniversary(AnniversaryType.SixMonths), checkFrom(today.minusMonths(6).minusDays(7)))
        assertEquals(NotAnAnniversary, checkFrom(today.minusMonths(6).minusDays(8)))
        // A date set this week is no anniversary at all.
        assertEquals(NotAnAnniversary, checkFrom(today.minusDays(3)))
        assertEquals(NotAnAnniversary, checkFrom(today.minusYears(3).minusDays(8)))
        assertEquals(Anniversary(AnniversaryType.Years(3)), checkFrom(today.minusYears(3).minusDays(7)))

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
