/*
 * Drives the filter flow through the Compose UI. From the all-filters screen, See all opens a
 * per-type FilterScreen, where the user searches for and checks a tag. Apply filter then returns
 * to the all-filters screen with that tag shown as a chip, and Show results commits it. Both
 * screens share one NavHost and navController, so navigating back after applying lands on
 * all_filters. The final check reads the repository from the app graph rather than from the UI.
 */
package com.ixdetra.filter

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belririx.data.model.filters.FilterType
import com.belririx.data.repository.article.ArticleRepository
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.archive.ArchiveViewModel
import com.ixdetra.app.testing.injected
import com.ixdetra.reading.ReadingTestKit.serverAndHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersScreenTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverAndHost()).around(compose)

    /** See all opens the type's filter screen; its applied choice comes back as a chip and is saved by Show results. */
    @Test
    fun aTypeChosenOnItsScreenIsShownAsAChipAndSaved() {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "all_filters") {
                composable("all_filters") { AllFiltersScreen(navController) }
                composable("filter/{filter_type}") { FilterScreen(navController) }
            }
        }
        compose.onAllNodesWithText("See all")[0].performClick()
        // The tag list arrives asynchronously, so the search box is used only once Gratitude has
        // been drawn.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Gratitude").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Search").performTextInput("grat")
        compose.onNodeWithText("Gratitude").performClick()
        compose.onNodeWithText("Apply filter").performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Show results").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gratitude").assertExists()
        compose.onNodeWithText("Show results").performScrollTo().performClick()
        compose.waitForIdle()
        // The assertion relies on this being the same ArticleRepository instance that the filter
        // screens wrote to.
        val repository: ArticleRepository = compose.activity.viewModel<ArchiveViewModel>().injected("articleRepository")
        // A missing Topics entry gives null, which fails the comparison just as a wrong title
        // would.
        assertEquals(listOf("Gratitude"), repository.savedFilters.value[FilterType.Topics]?.map { it.title })
    }
}
