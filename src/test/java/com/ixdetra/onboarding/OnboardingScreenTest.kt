/*
 * Walks onboarding from the sobriety date screen through checklist setup to Home in one NavHost,
 * checking what each step writes to its repository. Two checklist items are inserted before any
 * screen is composed, so the config screen has something to show. The three ViewModels are created
 * on the activity first and then passed into the screens. The rule chain registers the Hilt host
 * before the compose rule launches the activity.
 */
package com.ixdetra.onboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.checklist.CheckListViewModel
import com.ixdetra.home.hiltHostRegistered
import com.ixdetra.app.testing.injected
import com.ixdetra.app.testing.waitFor
import com.ixdetra.onboarding.checklist.ChecklistConfigScreen
import com.ixdetra.onboarding.checklist.ChecklistConfigViewModel
import com.ixdetra.onboarding.sobriety.SobrietyOnboardingScreen
import com.ixdetra.onboarding.sobriety.SobrietyOnboardingViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hiltHostRegistered()).around(compose)

    @Test
    fun `the sobriety date is stored, then the checklist selection is saved before Home`() {
        val sobriety = compose.activity.viewModel<SobrietyOnboardingViewModel>()
        // The checklist repository is read from CheckListViewModel's injected field named
        // checkListRepository. It is filled with two items whose ids a and b fix the sort order
        // used in the final assertion.
        val checkList = compose.activity.viewModel<CheckListViewModel>().injected<CheckListRepository>("checkListRepository")
        runBlocking { checkList.insert(listOf(CheckListData("a", title = "Pray"), CheckListData("b", title = "Read"))) }
        val config = compose.activity.viewModel<ChecklistConfigViewModel>()
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "sobriety_onboarding") {
                composable("sobriety_onboarding") { SobrietyOnboardingScreen(navController, sobriety) }
                composable("checklist_config") { ChecklistConfigScreen(navController, config) }
                composable("home") {}
            }
        }
        // Going three months back keeps the date in the past. monthValue - 1 converts to
        // DatePickerDialog's zero-based month, and the positive button confirms the pick.
        val start = LocalDate.now().minusMonths(3)
        compose.onNodeWithText("Date of sobriety").performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(start.year, start.monthValue - 1, start.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The date is shown and stored as month/day/year without zero padding. The wait polls the
        // repository because the stored value can lag behind the text on screen.
        val stored = "${start.monthValue}/${start.dayOfMonth}/${start.year}"
        compose.onNodeWithText(stored).assertExists()
        val repository = sobriety.injected<SobrietyCalculatorRepository>("sobrietyCalculatorRepository")
        compose.waitUntil(5_000) { runBlocking { repository.getSobrietyCalculatorData() }?.selectedDate == stored }

        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(5_000) { navController.currentDestination?.route == "checklist_config" }
        // waitForIdle lets the config screen draw the inserted items before Read is clicked.
        compose.waitForIdle()
        // Clicking Read and then Next must leave Pray hidden and Read visible, so sorted by id (a,
        // b) the visibility reads false, true.
        compose.onNodeWithText("Read").performClick()
        compose.onNodeWithText("Next").performClick()
        waitFor { navController.currentDestination?.route == "home" }
        assertEquals(
            listOf(false, true),
            runBlocking { checkList.getCheckList() }!!.sortedBy { it.id }.map { it.isVisible }
        )
    }
}
