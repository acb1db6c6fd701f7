/*
 * Drives the saved-articles list through its ViewModel and screen against the server and host from
 * serverAndHost, signing in as a given account and then asserting on recorded states and
 * navigation events. myList asks the host for a MyListViewModel and records the values of its
 * searchResultItems flow into a list. The articles extension reads only the last recorded state,
 * so each await checks the newest emission and not an earlier one. Because the RuleChain makes
 * serverAndHost the outer rule, its setup runs before the compose rule launches the activity.
 */
package com.ixdetra.mylist

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.article.ArticleViewModel
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.idle
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.serverAndHost
import com.ixdetra.reading.ReadingTestKit.signIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyListTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverAndHost()).around(compose)

    /**
     * Returns the ViewModel paired with the list that record fills from searchResultItems. The
     * tests poll that list with await, so its contents are read as they change, not only once
     * here.
     */
    private fun myList(): Pair<MyListViewModel, List<MyListState>> {
        val viewModel = host().viewModel<MyListViewModel>()
        return viewModel to record(viewModel, viewModel.searchResultItems)
    }

    /**
     * The result is empty unless the newest state is Loaded. Empty, any other state or no state
     * yet all give an empty list, so awaits on ids or size keep waiting until a load arrives.
     */
    private val List<MyListState>.articles get() = (lastOrNull() as? MyListState.Loaded)?.articleList.orEmpty()

    /**
     * The subscriber account's list holds articles 1015 and 1007. The first await compares them as
     * a set because their order is not checked.
     */
    @Test
    fun theSavedArticlesAreSearchedAndRemoved() {
        signIn("subscriber", "subscriber-pass")
        val (viewModel, states) = myList()
        await { states.articles.map { it.id }.toSet() == setOf(1015, 1007) }
        // Searching for "coffee" narrows the list to 1007. Clearing the search with an empty
        // string brings both articles back, which the size of 2 confirms.
        viewModel.onSearchValueChanged("coffee")
        await { states.articles.map { it.id } == listOf(1007) }
        viewModel.onSearchValueChanged("")
        await { states.articles.size == 2 }
        // Removing 1015 leaves 1007. Removing the last article must make the newest state equal to
        // Empty, not a Loaded state with no articles.
        viewModel.unBookmarkArticle(states.articles.first { it.id == 1015 })
        await { states.articles.map { it.id } == listOf(1007) }
        viewModel.unBookmarkArticle(states.articles.single())
        await { states.lastOrNull() == MyListState.Empty }
    }

    /**
     * Each of the four calls below emits one navigation event, recorded in call order: a share of
     * article 1007, then the routes for the article, the archive and login.
     */
    @Test
    fun shareOpenBrowseAndSignInNavigate() {
        signIn("subscriber", "subscriber-pass")
        val (viewModel, states) = myList()
        await { states.articles.isNotEmpty() }
        // Recording starts after the list has loaded, so only events from the calls below are
        // captured.
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.onShareClicked(states.articles.first { it.id == 1007 })
        viewModel.onArticleClicked(1007)
        viewModel.browseApp()
        viewModel.signIn()
        // The test waits for exactly four events before asserting. The share text is the article
        // title, a blank line, then the article's node URL on the test server with the article
        // type as its query.
        await { navigation.size == 4 }
        assertEquals(MyListNavigation.ShareArticle("Coffee Duty\n\nhttp://127.0.0.1:8089/node/1007?type=article"), navigation[0])
        // drop(1) skips the ShareArticle event, whose route is not compared.
        assertEquals(listOf("article/1007", "archive", "login"), navigation.drop(1).map { it.route })
    }

    /** An article read before signing in, or read again after, stays in the saved list. */
    @Test
    fun readingASavedArticleKeepsItInTheList() {
        // read opens the article screen for an id, passed through the host's arguments, and waits
        // until its ViewModel stops loading. Reading once signed out and once signed in covers
        // both paths.
        fun read(id: Int) = host("article_id" to "$id").viewModel<ArticleViewModel>().let { await { !it.isLoading.value } }
        read(1007)
        signIn("subscriber", "subscriber-pass")
        val (_, states) = myList()
        await { states.articles.map { it.id }.toSet() == setOf(1015, 1007) }
        read(1007)
        // idle lets a second of work run before a plain equality check. If 1007 were removed after
        // the second read, the set would have shrunk by then.
        idle(1_000)
        assertEquals(setOf(1015, 1007), states.articles.map { it.id }.toSet())
    }

    /** Signing in from the list reloads it once the login screen reports back. */
    @Test
    fun signingInFromTheListShowsTheUsersSavedArticles() {
        // The login destination below signs in through this repository, taken from a
        // MyListViewModel on the same activity.
        val authRepository = compose.activity.viewModel<MyListViewModel>().authRepository
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "my_list") {
                composable("my_list") { MyListScreen(navController) }
                composable("login") {
                    // What the login screen does on success.
                    LaunchedEffect(Unit) {
                        // After logging in on the main dispatcher, the flag goes into the previous
                        // entry's savedStateHandle before popping, so the list screen has it once
                        // it is current again.
                        withContext(Dispatchers.Main) { authRepository.login("reader", "reader-pass") }
                        navController.previousBackStackEntry?.savedStateHandle?.set("existing_email", true)
                        navController.popBackStack()
                    }
                }
            }
        }
        // The signed-out prompt must show first. Clicking Sign in then goes to login, and the test
        // passes only if an article title from the reader account's list appears within 15
        // seconds.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Sign in to see your list").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign in").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("A First Morning of Gratitude").fetchSemanticsNodes().isNotEmpty() }
    }
}
