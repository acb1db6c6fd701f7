/*
 * Renders one archive list row: a preview card for the article at the given index, followed by a
 * thin divider. Each of the card's handlers is wrapped in a small action object bound to that
 * row's article, so a click reports that item.
 */
package com.ixdetra.archive

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belririx.data.model.Article
import com.belririx.data.model.getAuthorInfo
import com.belririx.data.model.getPublicationMonthYear
import com.belririx.design.components.ArticlePreviewCard
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import java.util.Locale

/**
 * Holds the article list, the locale used for the month-year date, and the caller's callbacks.
 * Each row binds those callbacks to its own item.
 */
internal class ArchiveItemContent(
    private val items: List<Article>,
    private val dateLocale: Locale,
    private val isBookmarkAvailable: Boolean,
    private val onBookmarkClicked: (Article) -> Unit,
    private val onShareClicked: (Int, String) -> Unit,
    private val onArticleClicked: (Int) -> Unit,
) {
    @Suppress("FunctionName", "UnusedReceiverParameter")
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        // The audio badge shows only when the article's audio value is non-null. The bookmark,
        // share and click handlers each report this row's article.
        ArticlePreviewCard(
            modifier = Modifier.padding(gridMultiple(2)),
            articleId = item.id,
            imageUrl = item.imageUrl,
            authorInfo = item.getAuthorInfo(),
            title = item.title,
            content = item.content,
            readTime = item.readingTime,
            isBookmarked = item.isBookmarked,
            date = item.getPublicationMonthYear(dateLocale),
            hasAudio = item.audio != null,
            isBookmarkAvailable = isBookmarkAvailable,
            onBookmarkClicked = BookmarkClickAction(
                onBookmarkClicked = onBookmarkClicked,
                article = item,
            ),
            onShareClicked = ShareClickAction(
                onShareClicked = onShareClicked,
                article = item,
            ),
            onClick = ArticleClickAction(
                onArticleClicked = onArticleClicked,
                article = item,
            ),
        )
        // Drawn after every card, the last one included, in the light gray at 60 percent alpha.
        Divider(thickness = 0.5.dp, color = lightGray.copy(alpha = 0.6f))
    }
}
