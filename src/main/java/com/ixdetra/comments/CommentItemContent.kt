/*
 * Renders one entry of a lazy comment list: the comment at the given index of items, then either a
 * faint divider or, at the last index of comments, a centred show-more link. Delete and load-more
 * clicks reach the caller's callbacks through small wrapper classes.
 */
package com.ixdetra.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.ixdetra.home.R
import com.belririx.data.model.Comment

public class CommentItemContent(
    private val items: List<Comment>,
    private val comments: List<Comment>,
    private val onLoadMoreClicked: () -> Unit,
    private val onDeleteCommentClicked: (Int) -> Unit,
) {
    /**
     * Called from a lazy list's item builder, which supplies the LazyItemScope receiver and the
     * row index.
     */
    @Composable
    fun LazyItemScope.Content(i: Int) {
        // Throws IndexOutOfBoundsException when i is outside items.
        val comment = items[i]

        // The delete handler is rebuilt on every recomposition and passes this comment's id to the
        // callback.
        CommentRow(
            isOwner = comment.isCommentOwner,
            author = comment.author,
            date = comment.date,
            content = comment.content,
            onDeleteCommentClicked = CommentDeleteClick(
                onDeleteCommentClicked = onDeleteCommentClicked,
                comment = comment,
            ),
        )
        // Compared against comments rather than items. With 3 comments, lastIndex is 2, so rows 0
        // and 1 get dividers and row 2 gets the link. An empty comments list gives -1, so no row
        // gets the link.
        if (i != comments.lastIndex) {
            Divider(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f),
            )

        } else {
            Text(
                text = stringResource(R.string.show_more_comments),
                modifier = Modifier
                    .clickable(
                        onClick = remember(onLoadMoreClicked) {
                            // Built again only when onLoadMoreClicked changes; otherwise remember
                            // returns the earlier instance.
                            CommentLoadMoreClick(onLoadMoreClicked = onLoadMoreClicked)
                        },
                    )
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onTertiary,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
