/*
 * Tests comments against a test server with seeded comments, mostly through CommentsViewModel and,
 * for deletion, through CommentsScreen. comments() opens a host with the given arguments and waits
 * until the first load leaves Loading, so each check starts from a settled state. With an
 * article_id an article's comments load; without one, the signed-in user's own comments load.
 * Tests that post or delete sign in first so the requests carry a session. The outer rule starts
 * the server and host before the compose rule launches the activity.
 */
package com.ixdetra.comments

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belririx.core.Outcome
import com.belririx.data.model.Comment
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.comments.CommentsRepository
import com.ixdetra.app.testing.injected
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.comments.model.CommentsState
import com.ixdetra.reading.ReadingTestKit.await
import com.ixdetra.reading.ReadingTestKit.host
import com.ixdetra.reading.ReadingTestKit.serverAndHost
import com.ixdetra.reading.ReadingTestKit.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverAndHost()).around(compose)

    private fun comments(vararg args: Pair<String, String>): CommentsViewModel {
        val viewModel = host(*args).viewModel<CommentsViewModel>()
        await { viewModel.commentsState.value != CommentsState.Loading }
        return viewModel
    }

    /**
     * Empty for any state other than Loaded, so size checks read 0 on Empty or on a failed load.
     */
    private val CommentsViewModel.shown: List<Comment>
        get() = (commentsState.value as? CommentsState.Loaded)?.comments.orEmpty()

    @Test
    fun anArticlesCommentsAreReadNewestFirst() {
        val viewModel = comments("article_id" to "1015")
        // Article 1015 is seeded with comments 2, 3 and 4, which come back newest first.
        assertEquals(listOf(4, 3, 2), viewModel.shown.map { it.id })
        assertEquals(listOf("Sam", "Riley", "Sam"), viewModel.shown.map { it.author })
    }

    @Test
    fun postingAddsTheSignedInUsersComment() {
        signIn("reader", "reader-pass")
        val viewModel = comments("article_id" to "1002")
        // Article 1002 has no comments, which is reported as Empty rather than as an empty Loaded
        // list.
        assertEquals(CommentsState.Empty, viewModel.commentsState.value)
        viewModel.onCommentValueChanged("Thank you for this.")
        viewModel.onCommentSendClicked()
        await { viewModel.shown.any { it.content == "Thank you for this." && it.isCommentOwner } }
        // After a successful post the input is cleared.
        assertEquals("", viewModel.commentValue.value)
    }

    /** Pages hold ten comments; the next page is added after the ones shown, without repeats. */
    @Test
    fun loadMoreAppendsTheNextPage() {
        signIn("reader", "reader-pass")
        val poster = comments("article_id" to "1015")
        // Ten posts on top of the three seeded comments make 13, more than one page.
        repeat(10) { n ->
            poster.onCommentValueChanged("Comment $n")
            poster.onCommentSendClicked()
            await { poster.shown.any { it.content == "Comment $n" } }
        }
        // A new ViewModel loads only the first page of ten, all of them the newest, just-posted
        // comments.
        val viewModel = comments("article_id" to "1015")
        assertEquals(10, viewModel.shown.size)
        viewModel.onLoadMoreClicked()
        await { viewModel.shown.size == 13 }
        // distinct would shrink the count if the second page repeated a comment from the first.
        assertEquals(13, viewModel.shown.distinct().size)
    }

    @Test
    fun withoutAnArticleTheUsersOwnCommentsAreShown() {
        signIn("reader", "reader-pass")
        val viewModel = comments()
        assertTrue(viewModel.displayOnlyOwnerComments.value)
        // Comments 3 and 5 are the reader's own, gathered across articles.
        assertEquals(listOf(3, 5), viewModel.shown.map { it.id })
    }

    @Test
    fun deletingOnesOwnCommentAsksFirst() {
        signIn("reader", "reader-pass")
        compose.setContent {
            val navController = rememberNavController()
            // The argument is nullable and nothing is passed, so the screen lists the signed-in
            // user's own comments.
            NavHost(navController, startDestination = "comments?article_id={article_id}") {
                composable(
                    "comments?article_id={article_id}",
                    listOf(navArgument("article_id") { type = NavType.StringType; nullable = true }),
                ) { CommentsScreen(navController) }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Coffee duty saved me as well.").fetchSemanticsNodes().isNotEmpty() }
        // Only one's own comments carry the (unlabelled) delete icon; the newest comes first.
        val deleteIcons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true))
        deleteIcons[0].performClick()
        compose.onNodeWithText("Delete this comment?").assertExists()
        compose.onNodeWithText("OK").performClick()
        // The deleted comment is the newest of the user's own; the other one must remain.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Read this twice before my home group tonight.").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Coffee duty saved me as well.").assertExists()
    }

    @Test
    fun deletingAnotherMembersCommentIsRefused() {
        signIn("reader", "reader-pass")
        val viewModel = comments("article_id" to "1015")
        // The call goes straight to the repository because the screen offers no delete for this
        // comment; comment 4 belongs to another author.
        val token = runBlocking { viewModel.injected<AuthRepository>("authRepository").getUser()!!.token }
        val result = runBlocking { viewModel.injected<CommentsRepository>("commentsRepository").deleteComment(token, 4) }
        // The result is printed as the failure message, so an unexpected success shows what came
        // back.
        assertTrue(result.toString(), result is Outcome.Error)
    }
}
