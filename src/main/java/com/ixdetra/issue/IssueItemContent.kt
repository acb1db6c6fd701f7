/*
 * Renders one row of the issue screen, choosing its layout from the kind of state found at the
 * given index. The caller fixes the whole state list and all callbacks in the constructor, then
 * calls invoke once per index; each branch maps that state's fields onto a composable and wires
 * the shared callbacks into it. Some branches emit nothing: a carousel with an empty list, or the
 * subscription section when the user is a subscriber.
 */
package com.ixdetra.issue

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixdetra.home.R
import com.ixdetra.issue.model.IndividualIssueState
import com.belririx.data.model.Article
import com.belririx.data.model.getAuthorInfo
import com.belririx.data.model.getPublicationMonthYear
import com.belririx.data.model.getReadingTime
import com.belririx.design.components.ArticlePreviewCard
import com.belririx.design.gridMultiple
import java.util.Locale

class IssueItemContent(
    private val items: List<IndividualIssueState>,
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
) {
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        itemIndex: Int,
    ) {
        // Looks the state up by position, so itemIndex must lie in 0 until items.size or the list
        // access throws; the caller bounds it with the list size.
        when (val item = items[itemIndex]) {
            is IndividualIssueState.MainIssue -> {
                IssueMainInfo(
                    issueBackgroundImageUrl = item.issueBackgroundImageUrl,
                    isAudioAvailable = isAudioAvailable,
                    dateText = item.dateText,
                    playerIconRes = playerIconRes,
                    title = item.title,
                    contentText = item.contentText,
                    onStartArticlePlaylist = onStartArticlePlaylist,
                    modifier = Modifier
                        .padding(bottom = gridMultiple(2)),
                )
            }

            is IndividualIssueState.PastIssues -> {
                PastIssuesSection(
                    list = item.pastIssues,
                    onPastIssueClicked = onPastIssueClicked,
                    modifier = Modifier
                        .padding(
                            top = gridMultiple(2),
                            bottom = gridMultiple(3),
                        ),
                )
            }

            is IndividualIssueState.TableOfContent -> {
                // Each table-of-contents entry holds one article. Its fields feed the preview
                // card, and extension functions derive the author info, reading time and
                // month-year date, with the date formatted in the locale given at construction.
                val article = item.contents
                // Bookmark and share handlers are wrapped per article so the card gets no-argument
                // actions bound to this entry, while a click on the card itself goes to the same
                // Int callback the carousel uses. The audio badge shows only when the article's
                // audio value is non-null.
                ArticlePreviewCard(
                    modifier = Modifier
                        .padding(
                            PaddingValues(
                                horizontal = gridMultiple(2),
                                vertical = gridMultiple(2),
                            ),
                        ),
                    imageUrl = article.imageUrl,
                    articleId = article.id,
                    authorInfo = article.getAuthorInfo(),
                    title = article.title,
                    content = article.content,
                    readTime = article.getReadingTime(),
                    isBookmarked = article.isBookmarked,
                    hasAudio = article.audio != null,
                    date = article.getPublicationMonthYear(dateLocale),
                    isBookmarkAvailable = isBookmarkAvailable,
                    onBookmarkClicked = BookmarkClickAction(onBookmarkClicked, article),
                    onShareClicked = ShareClickAction(onShareClicked, article),
                    onClick = onArticlePreviewClicked,
                )
                // Drawn after every card, so each entry, including the last, has a rule beneath
                // it.
                Divider()
            }

            // Matched as a single object rather than by type, and its header text comes from a
            // string resource.
            IndividualIssueState.TableOfContentsHeaderSection -> {
                SectionHeader(
                    title = stringResource(id = R.string.table_of_contents),
                    modifier = Modifier
                        .padding(
                            start = gridMultiple(2),
                            top = gridMultiple(2),
                        ),
                )
            }

            is IndividualIssueState.OptionsCarouselSection -> {
                // An empty list yields no carousel, leaving this row with no content rather than
                // an empty carousel.
                if (item.everyIssueArticles.isNotEmpty()) {
                    OptionsCarousel(
                        list = item.everyIssueArticles,
                        modifier = Modifier
                            .padding(
                                start = gridMultiple(2),
                                end = gridMultiple(2),
                                bottom = gridMultiple(2),
                            ),
                        onOptionClicked = onArticlePreviewClicked,
                    )
                }
            }

            IndividualIssueState.SubscriptionSection -> {
                // Subscribers get nothing here; only non-subscribers see the subscribe prompt with
                // its sample article and audio links.
                if (!isSubscriber) {
                    SubscribeSection(
                        onSubscribeClicked = onSubscribeClicked,
                        onSampleArticleClicked = onSampleArticleClicked,
                        onSampleAudioClicked = onSampleAudioClicked,
                        modifier = Modifier
                            .padding(all = gridMultiple(3)),
                    )
                }
            }
        }
    }
}
