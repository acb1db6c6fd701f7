/*
 * Renders a comments screen whose state comes from a Hilt-provided view model: CommentsScreen
 * collects the view model's flows and hands plain values and callbacks to the stateless
 * CommentContent, which the previews also call directly. User actions flow back up as lambdas,
 * either into view-model calls or into navigation. Deleting takes two steps: a row's delete icon
 * only opens a confirmation dialog holding that row's id, and deleteComment runs only when the
 * dialog is confirmed. An owner-only flag switches the header, hides the posting rules and removes
 * the input field.
 */
package com.ixdetra.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.comments.model.CommentsState
import com.ixdetra.home.R
import com.ixdetra.app.R as AppR
import com.belririx.data.model.Comment
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.CommentTextField
import com.belririx.design.components.CustomAlertDialog
import com.belririx.design.components.Loader
import com.belririx.design.gridMultiple

@Composable
fun CommentsScreen(
    navController: NavController,
    viewModel: CommentsViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to each view-model flow, so any new emission recomposes this
    // screen with the latest value.
    val commentsState = viewModel.commentsState.collectAsState()
    val commentValue = viewModel.commentValue.collectAsState()
    val displayOnlyOwnerComments = viewModel.displayOnlyOwnerComments.collectAsState()
    val deleteDialogState = viewModel.isDialogVisible.collectAsState()

    // The owner-only flag picks the title, and the two strings come from different resource
    // modules: true shows my_comments from the design module, false shows comments from the home
    // module.
    val header = if (displayOnlyOwnerComments.value) {
        stringResource(com.belririx.design.R.string.my_comments)
    } else {
        stringResource(R.string.comments)
    }

    // The dialog is composed on every pass and shown or hidden only through the show flag. On
    // confirm it reads the id stored in the dialog state at click time; if that id is null nothing
    // is deleted, but the dialog still closes.
    CustomAlertDialog(
        title = stringResource(AppR.string.delete_comment_warning),
        confirmText = stringResource(R.string.ok),
        dismissString = stringResource(R.string.cancel),
        show = deleteDialogState.value.isVisible,
        onConfirmClick = {
            deleteDialogState.value.itemIdToRemove?.let { viewModel.deleteComment(it) }
            viewModel.showDialog(false)
        },
        onDismissClick = { viewModel.showDialog(false) }
    )

    // onDeleteCommentClicked deletes nothing by itself; it opens the dialog and stores the id
    // there, so deleteComment waits for the user's confirmation.
    CommentContent(
        screenHeader = header,
        commentsState = commentsState.value,
        commentValue = commentValue.value,
        displayOnlyOwnerComments = displayOnlyOwnerComments.value,

        onBackClicked = { navController.navigateUp() },
        onCommentSendClicked = { viewModel.onCommentSendClicked() },
        onLoadMoreClicked = viewModel::onLoadMoreClicked,
        onCommentValueChanged = viewModel::onCommentValueChanged,
        onDeleteCommentClicked = { id -> viewModel.showDialog(show = true, itemIdToRemove = id) }
    )

}

/**
 * Takes only plain values and lambdas, with no view model or NavController, so the previews can
 * render it with fixed data.
 */
@Composable
fun CommentContent(
    screenHeader: String,
    displayOnlyOwnerComments: Boolean,
    commentValue: String,
    commentsState: CommentsState,

    onBackClicked: () -> Unit,
    onCommentSendClicked: () -> Unit,
    onLoadMoreClicked: () -> Unit,
    onCommentValueChanged: (String) -> Unit,
    onDeleteCommentClicked: (Int) -> Unit

) {
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = screenHeader,
                onBackButtonClicked = { onBackClicked() }
            )
        },
        content = { padding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
            ) {

                // Column weights split the height left after unweighted children. With both boxes
                // present, an 800dp body gives 680dp to the list and 120dp to the input. In
                // owner-only mode this box is the only weighted child, so it fills the whole body.
                Box(
                    modifier = Modifier
                        .weight(0.85f),
                ) {
                    // Empty shows a placeholder, Loading shows a spinner, and Loaded shows the
                    // list. Any other CommentsState leaves this area blank.
                    when (commentsState) {
                        CommentsState.Empty -> {
                            EmptyCommentsContent()
                        }

                        CommentsState.Loading -> Loader()

                        is CommentsState.Loaded -> {
                            CommentListContent(
                                displayOnlyOwnerComments = displayOnlyOwnerComments,
                                comments = commentsState.comments,
                                onLoadMoreClicked = onLoadMoreClicked,
                                onDeleteCommentClicked = onDeleteCommentClicked
                            )
                        }

                        else -> {}

                    }
                }

                // The input field exists only in the full view, so the owner-only view cannot post
                // comments.
                if (!displayOnlyOwnerComments) {
                    Box(
                        modifier = Modifier
                            .weight(0.15f)
                    ) {
                        // The field holds no text of its own. It shows commentValue from the view
                        // model and reports each edit and send tap back up, so the typed text
                        // lives in the view model.
                        CommentTextField(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(gridMultiple(2)),
                            value = commentValue,
                            placeholder = stringResource(id = R.string.write_a_comment),
                            onCommentValueChanged = onCommentValueChanged,
                            onCommentSendClicked = onCommentSendClicked
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun CommentListContent(
    displayOnlyOwnerComments: Boolean,
    comments: List<Comment>,
    onLoadMoreClicked: () -> Unit,
    onDeleteCommentClicked: (Int) -> Unit,
) {
    Column {

        // The posting rules appear only in the full view, above the count.
        if (!displayOnlyOwnerComments)
            Text(
                text = stringResource(R.string.comments_rules),
                modifier = Modifier.padding(gridMultiple(2)),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface
            )

        // The count is comments.size for the list passed in. With 12 loaded comments it shows 12.
        Text(
            text = stringResource(R.string.number_of_comments, comments.size),
            modifier = Modifier.padding(horizontal = gridMultiple(2), vertical = gridMultiple(1)),
            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onTertiary
        )

        // Each row's delete callback captures that row's comment id, and the last row carries the
        // show-more link.
        val itemContent = CommentItemContent(
            items = comments,
            comments = comments,
            onLoadMoreClicked = onLoadMoreClicked,
            onDeleteCommentClicked = onDeleteCommentClicked,
        )
        // Rows are keyed by index, not by comment id, so deleting a row shifts the positions of
        // every row after it.
        LazyColumn {
            items(comments.size) { index ->
                with(itemContent) { Content(index) }
            }
        }
    }
}

/**
 * The date arrives as a ready-made string, already formatted by the comment mapper.
 */
@Composable
fun CommentRow(
    isOwner: Boolean,
    author: String,
    date: String,
    content: String,
    onDeleteCommentClicked: () -> Unit,
) {
    // Each row stacks a header line (author, separator, date and an optional delete icon) above
    // the comment body.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(gridMultiple(2)),
    ) {
        // SpaceBetween keeps the author and date group at the start and pushes the delete icon to
        // the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = author,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // A separator string from the design module, with horizontal padding on both sides
                // to keep it apart from the author and the date.
                Text(
                    text = stringResource(com.belririx.design.R.string.dot_mark),
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(horizontal = gridMultiple(1))
                )
                Text(
                    text = date,
                    style = MaterialTheme.typography.headlineSmall
                )
            }

            // Only the owner's comments get a delete icon. The icon has no content description, so
            // accessibility services do not announce it.
            if (isOwner) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    modifier = Modifier.clickable { onDeleteCommentClicked() },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // The body text gets top padding to separate it from the header line and wraps across as
        // many lines as it needs.
        Text(
            text = content,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = gridMultiple(1)),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Fills the whole weighted box and centers the icon and message both ways, so the empty state sits
 * in the middle of the list area.
 */
@Composable
fun EmptyCommentsContent() {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_red_comment),
            contentDescription = null
        )

        Text(
            text = stringResource(R.string.no_comments),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.padding(vertical = gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface
        )

    }
}

/**
 * Previews the full view in the Empty state with no-op callbacks, so the input field appears under
 * the placeholder.
 */
@Preview(showBackground = true)
@Composable
fun CommentEmptyPreview() {
    CommentContent(
        screenHeader = "Comments",
        displayOnlyOwnerComments = false,
        commentValue = "",
        commentsState = CommentsState.Empty,
        onBackClicked = {},
        onCommentSendClicked = {},
        onLoadMoreClicked = {},
        onCommentValueChanged = {},
        onDeleteCommentClicked = {}
    )
}

/**
 * isOwner is true here so the preview shows the delete icon. The long body shows how the text
 * wraps.
 */
@Preview(showBackground = true)
@Composable
fun CommentRowPreview() {
    CommentRow(
        isOwner = true,
        author = "Jane Doe",
        date = "18 jul 2023",
        content = "The principal alcohol in Purell hand sanitizer (to take the most talked-about brand) is 70% ethanol (ethyl alcohol), with a smaller amount of isopropyl alcohol.",
        onDeleteCommentClicked = {})
}
