/*
 * Compose tests of the article screen. The first test renders `ArticleScreenContent` directly,
 * with subscription state and text-size multiplier held in Compose state, then changes them and
 * measures the body. It reads the body from an Android `TextView` found in the view tree, not from
 * a Compose text node. The other tests host `ArticleScreen` in a NavHost whose article route
 * defaults to id 1001, passing the player view model from the podcasts test helpers. The rule
 * chain wraps the compose rule in `serverAndHost()`, so that rule's setup runs before the activity
 * launches.
 */
package com.ixdetra.article

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.material3.Text
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.belririx.data.model.Article
import com.ixdetra.app.testing.HiltHostActivity
import com.ixdetra.article.model.ArticleSubscriptionState
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.ixdetra.podcasts.testing.player
import com.ixdetra.podcasts.testing.startPlayerWithFeed
import com.ixdetra.podcasts.testing.waitFor
import com.ixdetra.reading.ReadingTestKit.serverAndHost
import com.ixdetra.reading.ReadingTestKit.signIn
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {
    /**
     * Not annotated as a rule itself. It runs only inside the chain below, which fixes its order
     * relative to the server and host.
     */
    private val compose = createAndroidComposeRule<HiltHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(serverAndHost()).around(compose)

    /**
     * Each repeated sentence is 60 characters including its trailing space. Eight copies give 480,
     * and `trim` drops the final space, leaving 479: well past the 200-character cut.
     */
    private val text = "Every morning I wrote down three things I was grateful for. ".repeat(8).trim()
    private val body = "<p>$text</p>"

    /**
     * Walks the activity's view tree depth-first. It returns the first `TextView` whose text
     * starts with the body's opening words, and the `!!` fails the test if no such view is
     * rendered.
     */
    private fun bodyView(): TextView {
        fun find(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text.startsWith("Every morning") }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(compose.activity.window.decorView)!!
    }

    /** Only FreeArticle and Subscribed show the whole body; the rest cut it at 200 characters under the banner. */
    @Test
    fun paywallCutsTheBodyUnlessSubscribedOrClaimedAndTextSizeFollowsTheMultiplier() {
        // Kept in Compose state so that assigning a new value recomposes the content already set,
        // without calling `setContent` again.
        var state by mutableStateOf<ArticleSubscriptionState>(ArticleSubscriptionState.Subscribed)
        var multiplier by mutableFloatStateOf(1f)
        val article = Article(1, null, null, null, null, "2019-04-02", "Title", "none", "", "", "", "", "", body, "", "", false, null, "")
        compose.setContent {
            // Positional arguments. The ones that matter here are the multiplier, the subscription
            // state and the article carrying the HTML body; the rest are empty callbacks and
            // flags.
            ArticleScreenContent(
                rememberNavController(), false, false, multiplier, state, 0, 0f, "", ArticleDuration.Loading, article,
                Locale.US, emptyList(), {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, {}, {}, false, false, {}, {},
            )
        }
        val full = text.length
        // Each pair is a subscription state and whether the body should be shown whole. All cases
        // reuse the one composition.
        for ((subscription, whole) in listOf(
            ArticleSubscriptionState.Subscribed to true,
            ArticleSubscriptionState.FreeArticle to true,
            ArticleSubscriptionState.FreeArticleAvailable(2) to false,
            ArticleSubscriptionState.FreeArticleLimitReached to false,
            ArticleSubscriptionState.NotSubscribedNoFreeClaims to false,
        )) {
            state = subscription
            compose.waitForIdle()
            // Expects 479 characters when whole and 200 when cut. The state's `toString` is the
            // message, naming the failing case.
            assertEquals(subscription.toString(), if (whole) full else 200, bodyView().text.trim().length)
            // The Subscribe node must exist exactly when the body is cut.
            assertEquals(subscription.toString(), !whole, compose.onAllNodesWithText("Subscribe").fetchSemanticsNodes().isNotEmpty())
        }
        // The baseline is taken with the last state from the loop. Raising the multiplier to 1.5
        // must scale the pixel size linearly, for example 16 px to 24 px, within 0.01.
        val size = bodyView().textSize
        multiplier = 1.5f
        compose.waitForIdle()
        assertEquals(size * 1.5f, bodyView().textSize, 0.01f)
    }

    /**
     * `destinations` lets a test add routes beside the article route, such as a comments
     * placeholder.
     */
    private fun showArticle(player: PlayerViewModel, destinations: androidx.navigation.NavGraphBuilder.() -> Unit = {}) {
        compose.setContent {
            val navController = rememberNavController()
            // The start destination is the route pattern itself, and the argument's default value
            // supplies 1001.
            NavHost(navController, startDestination = "article/{article_id}") {
                composable("article/{article_id}", listOf(navArgument("article_id") { defaultValue = "1001" })) {
                    ArticleScreen(navController, player)
                }
                destinations()
            }
        }
        // The title appearing, within 15 seconds, marks that the article has loaded from the
        // server.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("A First Morning of Gratitude").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The article's episode is handed to the player (the podcasts area's service and source). */
    @Test
    fun listeningWhileSignedInHandsTheArticleToThePlayer() {
        // Keeps the service returned by `startPlayerWithFeed`, whose media source is inspected at
        // the end.
        val service = startPlayerWithFeed()
        signIn("reader", "reader-pass")
        val player = compose.activity.player()
        showArticle(player)
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Listen to article").fetchSemanticsNodes().isNotEmpty() }
        // The slider's thumb follows a drag.
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // A press at the centre moved by a quarter of the width takes the thumb from about 0.5 to
        // 0.75. This holds on a 0 to 1 range.
        slider.performScrollTo().performTouchInput { down(center); moveBy(Offset(width / 4f, 0f)) }
        // Checked while the pointer is still down, within 0.1. The `up` event follows afterwards.
        assertEquals(0.75f, slider.fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current, 0.1f)
        slider.performTouchInput { up() }
        compose.onNodeWithText("Listen to article").performScrollTo().performClick()
        // The queued guids must be exactly the article's id, so only this article is handed to the
        // player.
        waitFor("article queued") { service.mediaSource.podcastEpisodes.map { it.guid } == listOf("1001") }
    }

    @Test
    fun theCommentsRowOpensTheArticlesComments() {
        startPlayerWithFeed()
        val player = compose.activity.player()
        showArticle(player) {
            // The placeholder destination prints the received argument. "comments of 1001"
            // therefore proves the article id was passed in the route.
            composable("comments?article_id={article_id}") { Text("comments of " + it.arguments?.getString("article_id")) }
        }
        compose.onNodeWithText("Comments").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("comments of 1001").fetchSemanticsNodes().isNotEmpty() }
    }
}
