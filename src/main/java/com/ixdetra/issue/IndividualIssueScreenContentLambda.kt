package com.ixdetra.issue

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixdetra.issue.model.IndividualIssueState
import com.belririx.data.model.Article
import java.util.Locale

// Content shown inside the issue screen's AnimatedVisibility: a padded list of the issue sections.
internal fun IndividualIssueScreenContentLambda(
    padding: PaddingValues,
    state: List<IndividualIssueState>,
    isAudioAvailable: Boolean,
    playerIconRes: Int,
    onStartArticlePlaylist: () -> Unit,
    onPastIssueClicked: (uuid: String) -> Unit,
    dateLocale: Locale,
    isBookmarkAvailable: Boolean,
    onArticlePreviewClicked: (articleId: Int) -> Unit,
    isSubscriber: Boolean,
    onSubscribeClicked: () -> Unit,
    onSampleArticleClicked: () -> Unit,
    onSampleAudioClicked: () -> Unit,
    onBookmarkClicked: (article: Article?) -> Unit,
    onShareClicked: (id: Int, articleLink: String) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
  LazyColumn(modifier = Modifier.padding(padding), content =
      IssueListContent(
      state = state,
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
      ))
}
