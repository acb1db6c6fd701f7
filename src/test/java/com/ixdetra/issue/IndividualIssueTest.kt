/*
 * Covers the individual issue screen in two ways. The first uses IndividualIssueViewModel
 * directly, with issues stored beforehand through IssueRepository.loadAndEmitIssues. The second
 * uses IndividualIssueScreen in a NavHost with a running MediaPlayerService. The ViewModel tests
 * check the order of the state list, the navigation events and bookmarking. The screen tests check
 * which episodes the player queues and the PDF url passed through the route. Issue 1603 is the
 * default in both paths, and sign-in happens before the ViewModel or screen is built where
 * signed-in state matters.
 */
package com.ixdetra.issue

import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belririx.data.repository.IssueRepository
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.issue.model.IndividualIssueState
import com.ixdetra.pastissues.PastIssuesViewModel
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService
import com.ixdetra.podcasts.testing.player
import com.ixdetra.podcasts.testing.startPlayerWithFeed
import com.ixdetra.podcasts.testing.waitFor
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.app.testing.injected
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.serverAndHost
import com.ixdetra.reading.ReadingTestKit.signIn
import com.ixdetra.sample.PDFSampleViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndividualIssueTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverAndHost()).around(compose)

    /** The issues are stored locally first, as Home does. */
    private fun issue(id: String = "1603"): IndividualIssueViewModel {
        val issues: IssueRepository = host().viewModel<PastIssuesViewModel>().injected("issueRepository")
        runBlocking { issues.loadAndEmitIssues() }
        val viewModel = host("issue_id" to id).viewModel<IndividualIssueViewModel>()
        // Three table-of-contents entries mark the state as fully built, so callers read
        // state.value without waiting again.
        await { viewModel.state.value.count { it is IndividualIssueState.TableOfContent } == 3 }
        return viewModel
    }

    /**
     * Flattens the table-of-contents rows to their article contents, reading state afresh on each
     * access.
     */
    private val IndividualIssueViewModel.contents
        get() = state.value.filterIsInstance<IndividualIssueState.TableOfContent>().map { it.contents }

    @Test
    fun tableOfContentsListsTheIssuesArticlesInSections() {
        val state = issue().state.value
        // The state order is fixed: main issue, carousel, subscription section, contents header,
        // then articles 1009, 1008 and 1007, with past issues last.
        assertEquals("Service in Every Season", (state[0] as IndividualIssueState.MainIssue).title)
        assertEquals(listOf(1010), (state[1] as IndividualIssueState.OptionsCarouselSection).everyIssueArticles.map { it.id })
        assertEquals(IndividualIssueState.SubscriptionSection, state[2])
        assertEquals(IndividualIssueState.TableOfContentsHeaderSection, state[3])
        assertEquals(listOf(1009, 1008, 1007), state.filterIsInstance<IndividualIssueState.TableOfContent>().map { it.contents.id })
        assertEquals(5, (state.last() as IndividualIssueState.PastIssues).pastIssues.size)
    }

    @Test
    fun articlesPastIssuesSubscribeAndShareNavigate() {
        val viewModel = issue()
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.onArticlePreviewClicked(1008)
        viewModel.onPastIssueClicked("1601")
        viewModel.onShareClicked(1008, "Quiet Minutes")
        viewModel.openSubscriptionInformation()
        // Four calls give four events, in call order.
        await { navigation.size == 4 }
        // The share event's route is empty because it is not a screen; its text travels in
        // ShareArticle.
        assertEquals(listOf("article/1008?issue_id=1603", "individual_issue/1601", "", "subscription"), navigation.map { it.route })
        // The share text is the title, a blank line, then the article's node link.
        assertEquals(
            IndividualIssueNavigation.ShareArticle("Quiet Minutes\n\nhttp://127.0.0.1:8089/node/1008?type=article"),
            navigation[2],
        )
    }

    @Test
    fun bookmarkingAnIssueArticleMarksIt() {
        // Signing in before the ViewModel exists lets isSignedIn turn true, which is the condition
        // bookmarking is checked under.
        signIn("reader", "reader-pass")
        val viewModel = issue()
        await { viewModel.isSignedIn.value }
        viewModel.onBookmarkClicked(viewModel.contents.first { it.id == 1008 })
        // The bookmark appears in a later state, so contents is read again until article 1008 is
        // marked.
        await { viewModel.contents.first { it.id == 1008 }.isBookmarked }
    }

    /**
     * Order matters here. The player service and feed start first, sign-in and the stored issues
     * come before setContent, and the player is taken from the activity to hand to the screen.
     */
    private fun showIssue(signedIn: Boolean = false): MediaPlayerService {
        val service = startPlayerWithFeed()
        if (signedIn) signIn("reader", "reader-pass")
        val issues: IssueRepository = compose.activity.viewModel<PastIssuesViewModel>().injected("issueRepository")
        runBlocking { issues.loadAndEmitIssues() }
        val player = compose.activity.player()
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "individual_issue/{issue_id}") {
                // The route pattern is also the start destination, so issue_id takes its default
                // of 1603.
                composable("individual_issue/{issue_id}", listOf(navArgument("issue_id") { defaultValue = "1603" })) {
                    IndividualIssueScreen(navController, player)
                }
                // This destination only records the url that PDFSampleViewModel reads from its
                // route.
                composable("sample_pdf/{pdf_url}") { pdfUrl = hiltViewModel<PDFSampleViewModel>().pdfUrl }
            }
        }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Service in Every Season").fetchSemanticsNodes().isNotEmpty() }
        return service
    }

    /**
     * Set from inside the composition by the sample_pdf destination; it stays null until that
     * screen opens.
     */
    private var pdfUrl: String? = null

    @Test
    fun theIssuesArticlesPlayAsAPlaylist() {
        val service = showIssue(signedIn = true)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Start article playlist").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Start article playlist").performClick()
        // The playlist queues the table-of-contents articles in table order, then the carousel
        // article 1010.
        waitFor("playlist queued") { service.mediaSource.podcastEpisodes.map { it.guid } == listOf("1009", "1008", "1007", "1010") }
    }

    @Test
    fun theSampleAudioPlays() {
        val service = showIssue()
        // The first scrollable container is scrolled until the sample button is composed.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Sample audio"))
        compose.onNodeWithText("Sample audio").performClick()
        waitFor("sample queued") { service.mediaSource.podcastEpisodes.map { it.guid } == listOf("0") }
    }

    /** The sample's url travels encoded in the route and reaches the PDF screen as the same String. */
    @Test
    fun theSamplePdfOpensWithItsUrl() {
        showIssue()
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Sample article"))
        compose.onNodeWithText("Sample article").performClick()
        compose.waitUntil(5_000) { pdfUrl != null }
        assertEquals("http://127.0.0.1:8089/pages/sample_pdf_link.html", pdfUrl)
        // The route holds the url in Uri.encode form, and the screen receives it decoded back to
        // the original String.
        assertEquals("sample_pdf/" + Uri.encode(pdfUrl), IndividualIssueNavigation.PDF(pdfUrl!!).route)
    }
}
