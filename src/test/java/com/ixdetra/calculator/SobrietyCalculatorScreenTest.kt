/*
 * Drives the sobriety date picker end to end. It seeds an old date and a one-year anniversary
 * marked shown. It then picks a date exactly a year back through the platform DatePickerDialog.
 * Finally it checks the shown text, the stored breakdown, the anniversary state, and the alarm.
 * The rule chain sets up the Hilt host before the compose rule launches the activity, so the
 * ViewModel and its repository come from the app's graph.
 */
package com.ixdetra.calculator

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.belririx.data.model.AnniversaryType
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.home.hiltHostRegistered
import com.ixdetra.app.testing.injected
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SobrietyCalculatorScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hiltHostRegistered()).around(compose)

    @Test
    fun `a picked date shows the period, is stored, resets the anniversary and schedules the alarm`() {
        val model = compose.activity.viewModel<SobrietyCalculatorViewModel>()
        val repository = model.injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
        // A start exactly one year back puts today on the one-year anniversary, which the later
        // check relies on.
        val start = LocalDate.now().minusYears(1)
        runBlocking {
            // The old date and zeroed counts differ from every expected value, so the assertions
            // can only pass once the pick writes new data.
            repository.insertSobrietyCalculatorData("1/1/2020", "0", "0", "0", "0")
            // With the one-year anniversary already marked shown, reporting it again later proves
            // the new date reset it.
            repository.setSobrietyAnniversaryShown(AnniversaryType.Years(1))
        }
        compose.setContent { SobrietyCalculatorScreen(rememberNavController(), model) }

        compose.onNodeWithText("Date of sobriety").performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so March, monthValue 3, is passed as 2.
        picker.updateDate(start.year, start.monthValue - 1, start.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Measured from the day the app counts on, so a run across midnight counts the same day the app does.
        val total = { java.time.temporal.ChronoUnit.DAYS.between(start, LocalDate.now()).toString() }
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(total())).fetchSemanticsNodes().isNotEmpty() }
        // The picked date is shown unpadded as month/day/year.
        compose.onNodeWithText("${start.monthValue}/${start.dayOfMonth}/${start.year}").assertExists()
        val stored = runBlocking { repository.getSobrietyCalculatorData() }!!
        val period = java.time.Period.between(start, LocalDate.now())
        // Period gives calendar years, months and days, usually 1, 0, 0 here, next to a total of
        // 365 or 366 days.
        assertEquals(
            listOf(period.years, period.months, period.days).map { it.toString() } + total(),
            listOf(stored.years, stored.months, stored.days, stored.daysInTotal)
        )
        // The new date starts the anniversaries again, so this year's one is due once more.
        assertEquals(
            SobrietyAnniversaryCheckResult.Anniversary(AnniversaryType.Years(1)),
            runBlocking { repository.checkSobrietyAnniversary() }
        )
        val alarm = shadowOf(compose.activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        val at = java.time.Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault())
        // The alarm is scheduled for 8:00 local time.
        assertEquals(8 to 0, at.hour to at.minute)
    }
}
