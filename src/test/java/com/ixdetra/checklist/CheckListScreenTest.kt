/*
 * Tests the checklist screen and its editor on the activity's Hilt graph. The seed has two visible
 * items, one hidden, and one hidden and deleted, so the screen counts out of 2. The first test
 * ticks an item, waits for it to be stored, presses back, and reads the counts the screen leaves
 * on Home's back stack entry. The second reorders the visible items, saves with Done, then resets
 * to defaults through a confirmation dialog.
 */
package com.ixdetra.checklist

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.home.hiltHostRegistered
import com.ixdetra.app.testing.injected
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckListScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hiltHostRegistered()).around(compose)

    /**
     * A new list on each call; only a and b are visible, and d is the only deleted item.
     */
    private fun items() = listOf(
        CheckListData("a", title = "Pray", isVisible = true),
        CheckListData("b", title = "Read", isVisible = true),
        CheckListData("c", title = "Call", isVisible = false),
        CheckListData("d", title = "Write", isVisible = false, isDeleted = true),
    )

    @Test
    fun `a ticked item is stored and the counts go back to Home`() {
        val model = compose.activity.viewModel<CheckListViewModel>()
        val repository = model.injected<CheckListRepository>("checkListRepository")
        runBlocking { repository.insert(items()) }
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            // The empty home destination sits below check_list, so back pops to it and the value
            // written to its saved state can be read.
            NavHost(navController, startDestination = "home") {
                composable("home") {}
                composable("check_list") { CheckListScreen(navController, model) }
            }
        }
        compose.runOnIdle { navController.navigate("check_list") }
        // Only visible items are counted, so the hidden c and d are left out of the total of 2.
        compose.onNodeWithText("0 of 2 completed").assertExists()

        // Clickable nodes inside the scrollable list; the first is item a, which the storage check
        // below looks for.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))[0].performClick()
        compose.onNodeWithText("1 of 2 completed").assertExists()
        // The tick is written to storage asynchronously, so storage is polled instead of read
        // once.
        compose.waitUntil(5_000) { runBlocking { repository.getCheckList() }!!.single { it.id == "a" }.isCompleted }

        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.runOnIdle {
            assertEquals("home", navController.currentDestination?.route)
            // The pair is completed then total: one of the two visible items.
            assertEquals(1 to 2, navController.currentBackStackEntry!!.savedStateHandle.get<Pair<Int, Int>>("counter"))
        }
    }

    @Test
    fun `edit reorders with Done, and reset to defaults asks first then restores deleted items`() {
        val model = compose.activity.viewModel<EditCheckListViewModel>()
        val repository = model.injected<CheckListRepository>("checkListRepository")
        runBlocking { repository.insert(items()) }
        compose.setContent { EditCheckListScreen(rememberNavController(), model) }
        // The rearrange acts on the loaded list, so the test waits for both visible items to
        // arrive first.
        compose.waitUntil(5_000) { model.visibleCheckListItems.value.size == 2 }

        // Moving index 0 to 1 turns a, b into b, a; only Done writes this order to storage.
        compose.runOnIdle { model.rearrangeVisibleItems(0, 1) }
        compose.onNodeWithText("Done").performClick()
        compose.waitUntil(5_000) {
            runBlocking { repository.getCheckList() }!!.filter { it.isVisible }.map { it.id } == listOf("b", "a")
        }

        compose.onNodeWithText("Reset to defaults").performClick()
        compose.onNodeWithText("Reset your checklist to the default items?").assertExists()
        compose.onNodeWithText("OK").performClick()
        // Reset brings back the deleted item d, so no stored item stays flagged deleted.
        compose.waitUntil(5_000) { runBlocking { repository.getCheckList() }!!.none { it.isDeleted } }
        // Confirming with OK also closes the dialog.
        assertEquals(false, model.isDialogVisible.value.isVisible)
    }
}
