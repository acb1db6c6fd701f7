/*
 * Tests HomeViewModel against repositories taken from its own injected fields, so data written
 * through them is what the model reads. The first test seeds preferences, a sobriety start date
 * and a checklist, calls refreshData and waits for each dashboard flow. It then signs in and
 * watches the user name and the banner change. The second test closes the daily quote and shows
 * that a later HomeViewModel, built in a new activity, still treats it as closed.
 */
package com.ixdetra.home

import com.ixdetra.app.testing.waitFor
import com.ixdetra.app.testing.injected
import com.belririx.core.sharedpreferences.GrapevineSharedPreferences
import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.belririx.data.repository.authentication.AuthRepository
import com.ixdetra.home.model.DailyQuoteState
import com.ixdetra.home.model.LatestIssueState
import com.ixdetra.home.model.SobrietyCalculatorState
import com.ixdetra.home.ui.UpsellBannerType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.ixdetra.app.testing.HiltHostActivity

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    @Test
    fun `dashboard shows the user, sober time, quote, latest issue, checklist counts and banner`() {
        val model = hiltHost().viewModel<HomeViewModel>()
        val sobriety = model.injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
        val checkList = model.injected<CheckListRepository>("checkListRepository")
        // From the first of a month, Home's period is 2 years, 3 months and one day less than today's day of the
        // month on every day, and the stored calendar values (which may be written last) agree with it.
        val today = LocalDate.now()
        // For example, on the 15th the start is the 1st of the month three months and two years
        // back, and the stored values are 2, 3 and 14 plus the total day count.
        val start = today.withDayOfMonth(1).minusMonths(3).minusYears(2)
        runBlocking {
            // The checklist initialisation date is stored first, as the splash screen does before
            // Home appears.
            model.injected<GrapevineSharedPreferences>("grapevineSharedPreferences")
                .saveCheckListInitialisationDate(LocalDateTime.now().toString())
            sobriety.insertSobrietyCalculatorData(
                "${start.monthValue}/${start.dayOfMonth}/${start.year}", "2", "3", "${today.dayOfMonth - 1}", "${ChronoUnit.DAYS.between(start, today)}"
            )
            // Of the three items, two are visible and one of those is completed; the hidden item
            // is completed too.
            checkList.insert(
                listOf(
                    CheckListData("a", title = "Pray", isVisible = true, isCompleted = true),
                    CheckListData("b", title = "Read", isVisible = true),
                    CheckListData("c", title = "Call", isVisible = false, isCompleted = true),
                )
            )
        }
        // The data was written after the model was created, so refreshData makes the model read it
        // again.
        model.refreshData()

        // While the user is signed out, the banner asks them to sign in.
        waitFor { model.upsellBannerState.value == UpsellBannerType.SIGN_IN }
        waitFor { model.dailyQuoteState.value is DailyQuoteState.Filled }
        assertEquals("2012", (model.dailyQuoteState.value as DailyQuoteState.Filled).id)
        waitFor { model.latestIssueState.value is LatestIssueState.Filled }
        assertEquals("1605", (model.latestIssueState.value as LatestIssueState.Filled).id)
        waitFor { model.sobrietyCalculatorData.value == SobrietyCalculatorState.Filled(2, 3, today.dayOfMonth - 1) }
        // Hidden items count in neither number.
        waitFor { model.totalIssuesAmount.value == 2 }
        assertEquals(1, model.completedIssuesAmount.value)

        var userName: String? = null
        val names = model.userName
        // userName is collected on the main dispatcher into a local variable so the test can poll
        // it after login.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main.immediate).launch {
            names.collect { userName = it }
        }
        runBlocking { model.injected<AuthRepository>("authRepository").login("reader", "reader-pass") }
        // Login changes both the name and the banner, which then offers a subscription.
        waitFor { userName == "reader" && model.upsellBannerState.value == UpsellBannerType.SUBSCRIBE }
    }

    @Test
    fun `a closed quote stays closed when Home loads it again`() {
        val model = hiltHost().viewModel<HomeViewModel>()
        waitFor { model.dailyQuoteState.value is DailyQuoteState.Filled }

        model.onCloseQuoteClicked()
        waitFor { model.dailyQuoteState.value == DailyQuoteState.Empty }

        // A second activity yields a separate HomeViewModel, which can only know the quote was
        // closed from state kept outside the first model.
        val next = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get().viewModel<HomeViewModel>()
        // Waiting on quoteVisibility lets the new model finish loading before the quote state is
        // checked.
        waitFor { next.quoteVisibility.value }
        assertEquals(DailyQuoteState.Empty, next.dailyQuoteState.value)
    }
}
