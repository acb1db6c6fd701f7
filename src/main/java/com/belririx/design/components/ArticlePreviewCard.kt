/*
 * Draws a tappable article preview. An outer column gives the background and the card-wide tap,
 * and an inner column stacks a title row, an optional two-line excerpt and a bottom row of
 * metadata and action icons. ArticlePreviewCard runs title and content through formatFromHtml and
 * passes plain values down to the private TitleRow, BottomRow and ShareSaveButtons, which keep no
 * state of their own. Taps go back only through callbacks, and the bookmark icon follows the
 * isBookmarked flag alone, so the caller must change that flag after onBookmarkClicked before the
 * icon changes.
 */
package com.belririx.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.core.utils.formatFromHtml
import com.belririx.design.IxdeTraTheme
import com.belririx.design.R
import com.belririx.design.gridMultiple

/**
 * Every value shown comes from parameters. The caller's modifier goes on the inner column, not the
 * outer clickable one, so any padding passed in stays inside the tappable area and the background.
 */
@Composable
fun ArticlePreviewCard(
    modifier: Modifier = Modifier,
    displayImage: Boolean = true,
    articleId: Int,
    imageUrl: String,
    authorInfo: String,
    title: String,
    content: String,
    readTime: String,
    isBookmarked: Boolean,
    date: String,
    hasAudio: Boolean,
    isBookmarkAvailable: Boolean,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onClick: (Int) -> Unit,
) {
    Column(
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .clickable {
                // The whole card reports its articleId. The bookmark and share icons carry their
                // own clickable, and the innermost clickable takes the tap, so tapping them does
                // not also fire onClick.
                onClick(articleId)
            },
    ) {
        Column(
            modifier = modifier,
        ) {
            TitleRow(
                displayImage = displayImage,
                imageUrl = imageUrl,
                authorInfo = authorInfo,
                title = title.formatFromHtml(),
            )
            // An empty content string drops the excerpt and its top padding. Otherwise the excerpt
            // stops at two lines and ends in an ellipsis.
            if (content.isNotEmpty()) {
                TextViewWrapper(
                    modifier = Modifier.padding(top = gridMultiple(2)),
                    text = content.formatFromHtml(),
                    style = MaterialTheme.typography.headlineSmall,
                    maxLines = 2,
                    ellipsize = true,
                )
            }
            // readTime reaches BottomRow already wrapped in the reading_time string resource, not
            // as the raw value; an empty readTime stays empty so BottomRow leaves it out.
            BottomRow(
                readTime = if (readTime.isEmpty()) readTime else stringResource(R.string.reading_time, readTime),
                isBookmarkAvailable = isBookmarkAvailable,
                isBookmarked = isBookmarked,
                hasAudio = hasAudio,
                onBookmarkClicked = onBookmarkClicked,
                onShareClicked = onShareClicked,
                date = date,
            )
        }
    }
}

@Composable
private fun TitleRow(
    displayImage: Boolean,
    imageUrl: String,
    authorInfo: String,
    title: String,
) {
    Row(
        Modifier
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
    ) {
        // With displayImage false, both the image card and its end padding are skipped, so the
        // title column starts at the row's leading edge.
        if (displayImage) {
            Card(
                Modifier
                    .padding(end = gridMultiple(2))
                    .wrapContentWidth(),
                shape = MaterialTheme.shapes.medium,
            ) {
                // The disk cache key comes from the URL. An imageUrl "U" is always stored as
                // "image_U".
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .headers(APP_IDENTIFIER_HEADER)
                            .crossfade(true)
                            .diskCacheKey("image_" + imageUrl)
                            .build(),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .height(gridMultiple(7.5))
                            .width(gridMultiple(7.5)),
                    contentScale = ContentScale.FillHeight,
                )
            }
        }
        Column {
            // The author line and its half-grid bottom gap appear only when authorInfo is not
            // empty.
            if (authorInfo.isNotEmpty()) {
                Text(
                    text = authorInfo,
                    modifier = Modifier.padding(bottom = gridMultiple(0.5)),
                    color = MaterialTheme.colorScheme.onSurface,
                    style =
                        MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                )
            }
            // The title takes the bundled new_york_regular font on top of bodyLarge, with the
            // weight set to ExtraBold. The author line above keeps the theme's labelMedium font.
            val fontFamily = FontFamily(Font(R.font.new_york_regular))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style =
                    MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontFamily,
                    ),
            )
        }
    }
}

@Composable
private fun BottomRow(
    readTime: String,
    isBookmarkAvailable: Boolean,
    isBookmarked: Boolean,
    hasAudio: Boolean,
    date: String,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    Row(
        Modifier
            .padding(top = gridMultiple(2))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Parts are joined with the dot_mark string, called M here. With date "D", readTime
            // "R" (already wrapped by the caller) and hasAudio true, the text is "D M R M", and
            // the audio icon follows it. With an empty date, the text starts with the space and M.
            Text(
                text = buildString {
                    if (date.isNotEmpty()) append(date)
                    if (readTime.isNotEmpty()) append(" ${stringResource(id = R.string.dot_mark)} $readTime")
                    if (hasAudio) append(" ${stringResource(id = R.string.dot_mark)}")
                },
                style = MaterialTheme.typography.labelLarge,
            )
            if (hasAudio) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_audio),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        // SpaceBetween pushes these buttons to the far end of the full-width row, opposite the
        // metadata text.
        ShareSaveButtons(isBookmarkAvailable, isBookmarked, onBookmarkClicked, onShareClicked)
    }
}

@Composable
private fun ShareSaveButtons(
    isBookmarkAvailable: Boolean,
    isBookmarked: Boolean,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // The filled or outline bookmark painter is chosen from isBookmarked. This happens even when
    // isBookmarkAvailable is false and the icon is never drawn.
    val bookmarkIcon = if (isBookmarked) painterResource(id = R.drawable.ic_bookmarked) else painterResource(id = R.drawable.ic_bookmark)
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without bookmark support, only the share icon remains, and the bookmark's three-grid end
        // gap goes with it.
        if (isBookmarkAvailable) {
            Icon(
                painter = bookmarkIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = gridMultiple(3))
                    .clickable(onClick = onBookmarkClicked),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
        // Share appears whatever the flags say, and its one-grid end padding keeps it off the
        // row's edge.
        Icon(
            painter = painterResource(id = R.drawable.ic_share),
            contentDescription = null,
            modifier = Modifier
                .padding(end = gridMultiple(1))
                .clickable(
                    onClick = onShareClicked,
                ),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * This preview has an image URL, an author prefix and an excerpt. Date and readTime are empty and
 * hasAudio is false, so the bottom text is an empty string and only the icons show.
 */
@Preview
@Composable
fun PreviewArticlePreviewCard() {
    IxdeTraTheme {
        ArticlePreviewCard(
            displayImage = true,
            articleId = 0xdeadbeef.toInt(),
            title = "Grapevine Article",
            content = "Full Title for the article that includes the main quote sometimes",
            imageUrl = "https://images.example/article.jpg",
            readTime = "",
            authorInfo = "By: ",
            isBookmarked = false,
            date = "",
            hasAudio = false,
            isBookmarkAvailable = true,
            onBookmarkClicked = {},
            onShareClicked = {},
            onClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewArticlePreviewNoImageCard() {
    IxdeTraTheme {
        ArticlePreviewCard(
            displayImage = true,
            articleId = 0xdeadbeef.toInt(),
            title = "Grapevine Article",
            content = "Full Title for the article that includes the main quote sometimes",
            imageUrl = "",
            readTime = "",
            authorInfo = "",
            isBookmarked = false,
            date = "",
            hasAudio = false,
            isBookmarkAvailable = true,
            onBookmarkClicked = {},
            onShareClicked = {},
            onClick = {},
        )
    }
}
