/*
 * Tests ArticleViewModel against the server started before each test. Each test builds a view
 * model through `host` with navigation arguments and waits until loading ends and the subscription
 * state is known. The free-article test uses several view model instances in turn, relying on the
 * server keeping claims per device id. Other tests cover account roles, bookmarks, navigation
 * events and issue ordering. Some tests reach injected repositories by reflection, to seed issues
 * or to observe locally saved articles.
 */
package com.ixdetra.article

import com.belririx.data.repository.IssueRepository
import com.belririx.data.repository.article.ArticleRepository
import com.ixdetra.pastissues.PastIssuesViewModel
import com.ixdetra.article.model.ArticleNavigation
import com.ixdetra.article.model.ArticleSubscriptionState
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.app.testing.injected
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.record
import com.ixdetra.reading.ReadingTestKit.signIn
import com.ixdetra.reading.ReadingTestKit.startServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {
    @Before
    fun setUp() = startServer()

    /**
     * Arguments are key/value pairs as the navigation route would give them. `issue_id` is
     * included only when given, since `listOfNotNull` drops the null entry.
     */
    private fun article(id: Int, issueId: String? = null): ArticleViewModel {
        val args = listOfNotNull("article_id" to id.toString(), issueId?.let { "issue_id" to it })
        val viewModel = host(*args.toTypedArray()).viewModel<ArticleViewModel>()
        // Both conditions must hold, so the assertions that follow read the settled subscription
        // state rather than `Loading`.
        await { !viewModel.isLoading.value && viewModel.subscriptionState.value != ArticleSubscriptionState.Loading }
        return viewModel
    }

    @Test
    fun readingEndsLoadingWithTheFormattedArticleAndItsHtmlBody() {
        val viewModel = article(1001)
        val article = viewModel.mainArticle.value!!
        assertEquals("A First Morning of Gratitude", article.title)
        // The content stays as HTML, so image tags are still present.
        assertTrue(article.content.contains("<img"))
        // The audio episode's guid is the article id as a string.
        assertEquals("1001", viewModel.audioEpisode.value?.guid)
        // With no saved setting, the multiplier is 1.
        assertEquals(1f, viewModel.articleFontSizeMultiplier.value)
    }

    /** Two free articles per device: a claimed one stays open, the third is locked. */
    @Test
    fun signedOutReadersClaimTwoFreeArticlesThenReachTheLimit() {
        val first = article(1001)
        // Before any claim, two free articles are available.
        assertEquals(ArticleSubscriptionState.FreeArticleAvailable(2), first.subscriptionState.value)
        first.onUnlockArticleClicked()
        await { first.subscriptionState.value == ArticleSubscriptionState.FreeArticle }

        val second = article(1002)
        // After one claim the count drops to 1 for a different article.
        assertEquals(ArticleSubscriptionState.FreeArticleAvailable(1), second.subscriptionState.value)
        second.onUnlockArticleClicked()
        await { second.subscriptionState.value == ArticleSubscriptionState.FreeArticle }

        // With both claims used, a third article is locked.
        assertEquals(ArticleSubscriptionState.FreeArticleLimitReached, article(1003).subscriptionState.value)
        // Reopening an already claimed article stays open and does not count as a new claim.
        assertEquals(ArticleSubscriptionState.FreeArticle, article(1001).subscriptionState.value)
    }

    /** Subscribers (magazine_subscriber) read everything; a plain account gets the free-article meter. */
    @Test
    fun subscriptionStateFollowsTheAccountRoles() {
        // Signs in twice within one test. The second account's state is read from a fresh view
        // model, so each assertion sees only that account's roles.
        signIn("subscriber", "subscriber-pass")
        assertEquals(ArticleSubscriptionState.Subscribed, article(1001).subscriptionState.value)
        signIn("reader", "reader-pass")
        assertEquals(ArticleSubscriptionState.FreeArticleAvailable(2), article(1001).subscriptionState.value)
    }

    @Test
    fun bookmarkTogglesTheArticleLocallyForTheSignedInUser() {
        signIn("reader", "reader-pass")
        val viewModel = article(1005)
        val repository: ArticleRepository = viewModel.injected("articleRepository")
        // Records the repository's local-article flow for the user id, so the test can see the
        // bookmark land in local storage as well as on the article.
        val saved = record(viewModel, runBlocking { repository.getUserLocalArticles(viewModel._user.value?.id) })
        await { viewModel._user.value != null }

        viewModel.onBookmarkClicked(viewModel.mainArticle.value)
        // Waits for both the view model's flag and the stored list to contain 1005. The second
        // click must then clear both.
        await { viewModel.mainArticle.value!!.isBookmarked && saved.lastOrNull()?.any { it.id == 1005 } == true }
        viewModel.onBookmarkClicked(viewModel.mainArticle.value)
        await { !viewModel.mainArticle.value!!.isBookmarked && saved.last().none { it.id == 1005 } }
    }

    @Test
    fun shareAndTheLinksNavigate() {
        val viewModel = article(1001)
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.onShareClicked(1001, "Title")
        viewModel.onSubmitStoryClicked()
        viewModel.onSubscribeClicked()
        viewModel.onSignInClicked()
        viewModel.openComments(1001)
        // Five calls give five events, recorded in call order.
        await { navigation.size == 5 }
        // The first two events are compared as whole objects. The last three are compared by their
        // routes.
        assertEquals(ArticleNavigation.ShareArticle("Title\n\nhttp://127.0.0.1:8089/node/1001?type=article"), navigation[0])
        assertEquals(ArticleNavigation.SubmitStory, navigation[1])
        assertEquals(listOf("subscription", "login", "comments?article_id=1001"), navigation.drop(2).map { it.route })
    }

    /** Within an issue the order is the table of contents': newest id first, "in every issue" ones last. */
    @Test
    fun previousAndNextFollowTheIssueOrderAndRelatedArticlesAreCapped() {
        // A PastIssuesViewModel is built only to reach the issue repository it was given. Issues
        // are loaded first, so the individual issue view model can find issue 1603.
        val issues: IssueRepository = host().viewModel<PastIssuesViewModel>().injected("issueRepository")
        runBlocking { issues.loadAndEmitIssues() }
        val issue = host("issue_id" to "1603").viewModel<com.ixdetra.issue.IndividualIssueViewModel>()
        // Three table-of-contents entries mark that the issue has loaded.
        await { issue.state.value.count { it is com.ixdetra.issue.model.IndividualIssueState.TableOfContent } == 3 }
        val viewModel = article(1008, issueId = "1603")
        // With the newest id first, article 1008 sits between 1009 (previous) and 1007 (next).
        await { viewModel._previousArticleId.value == 1009 && viewModel._nextArticleId.value == 1007 }
        val navigation = record(viewModel, viewModel.navigation)
        viewModel.onNextArticleClicked()
        await { navigation.isNotEmpty() }
        // The next route keeps `issue_id`, so moving on stays within the issue's order.
        assertEquals("article/1007?issue_id=1603", navigation.single().route)
        await { viewModel.relatedArticles.value.isNotEmpty() }
        // At most seven related articles, and the article itself is never among them.
        assertTrue(viewModel.relatedArticles.value.size <= 7 && viewModel.relatedArticles.value.none { it.id == 1008 })
    }
}
