/*
 * Fills a lazy list with one entry per issue state, acting as the list's content builder function.
 * Each call builds a single item renderer holding the state and every callback, then registers
 * state.size items whose content delegates to that renderer by index.
 */
package com.ixdetra.issue

import androidx.compose.foundation.lazy.LazyListScope
import com.ixdetra.issue.model.IndividualIssueState
import com.belririx.data.model.Article
import java.util.Locale

internal class IssueListContent(
    private val state: List<IndividualIssueState>,
    private val isAudioAvailable: Boolean,
    private val playerIconRes: Int,
    private val onStartArticlePlaylist: () -> Unit,
    private val onPastIssueClicked: (String) -> Unit,
    private val dateLocale: Locale,
    private val isBookmarkAvailable: Boolean,
    private val onArticlePreviewClicked: (Int) -> Unit,
    private val isSubscriber: Boolean,
    private val onSubscribeClicked: () -> Unit,
    private val onSampleArticleClicked: () -> Unit,
    private val onSampleAudioClicked: () -> Unit,
    private val onBookmarkClicked: (Article) -> Unit,
    private val onShareClicked: (Int, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Built once per call and shared by all item lambdas, so every row sees the same state and
        // callbacks.
        val itemContent = IssueItemContent(
            items = state,
            isAudioAvailable = isAudioAvailable,
            playerIconRes = playerIconRes,
            onStartArticlePlaylist = onStartArticlePlaylist,
            onPastIssueClicked = onPastIssueClicked,
            dateLocale = dateLocale,
            isBookmarkAvailable = isBookmarkAvailable,
            onArticlePreviewClicked = onArticlePreviewClicked,
            isSubscriber = isSubscriber,
            onSubscribeClicked = onSubscribeClicked,
            onSampleArticleClicked = onSampleArticleClicked,
            onSampleAudioClicked = onSampleAudioClicked,
            onBookmarkClicked = onBookmarkClicked,
            onShareClicked = onShareClicked,
        )
        // With a null key, items are identified by position. Every item's content type comes from
        // NoContentType through the lookup, which yields null for each index.
        listScope.items(
            count = state.size,
            key = null,
            contentType = ItemContentTypeLookup(NoContentType, state),
            itemContent = { index -> itemContent.invoke(this, index) },
        )
    }
}
