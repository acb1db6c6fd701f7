/*
 * Feeds ShareSaveButtons from an article that may be null: the bookmark state defaults to false,
 * and both callbacks are wrapped in action objects that supply the article themselves.
 */
package com.ixdetra.article

import androidx.compose.runtime.Composable

import com.belririx.data.model.Article

@Composable
fun ShareSaveSection(
    isBookmarkAvailable: Boolean,
    mainArticle: Article?,
    onBookmarkClicked: (Article?) -> Unit,
    onShareClicked: (id: Int, title: String) -> Unit
) = ShareSaveButtons(
    isBookmarkAvailable = isBookmarkAvailable,
    isBookmarked = mainArticle?.isBookmarked ?: false,
    onBookmarkClicked = BookmarkAction(
        onBookmarkClicked = onBookmarkClicked,
        mainArticle = mainArticle
    ),
    onShareClicked = ShareAction(
        onShareClicked = onShareClicked,
        mainArticle = mainArticle
    )
)
