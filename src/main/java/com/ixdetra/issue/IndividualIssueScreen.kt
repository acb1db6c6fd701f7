/*
 * Renders the screen for a single magazine issue and its reusable sections in Jetpack Compose.
 * IndividualIssueScreen collects the view model's flows as Compose state and routes one-off
 * navigation events to a NavigationCollector. It picks the player icon from PlayerViewModel and
 * passes only plain values and callbacks to IndividualIssueScreenContent. That composable places
 * the body under a toolbar inside an AnimatedVisibility driven by the isVisible flow, and builds
 * the body from IndividualIssueScreenContentLambda. The remaining composables are building blocks:
 * the past-issues strip, the "in every issue" carousel, the subscribe panel, the section header
 * and the main issue block with its date, title and content labels.
 */
package com.ixdetra.issue

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixdetra.home.R
import com.ixdetra.issue.model.IndividualIssueState
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.data.model.Article
import com.belririx.data.model.Episode
import com.belririx.data.model.IssueData
import com.belririx.design.IxdeTraTheme
import com.belririx.design.R as DesignR
import com.belririx.design.gridMultiple
import com.belririx.design.systemBlack
import com.belririx.design.systemWhite
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton
import java.util.Locale

/**
 * Stateful entry point: each view model flow is turned into Compose state, so a new emission
 * recomposes this function and pushes fresh values down. The default view model comes from
 * hiltViewModel(), which scopes it to the current ViewModelStoreOwner. Audio playback goes through
 * the PlayerViewModel passed in, not through the issue view model.
 */
@Composable
fun IndividualIssueScreen(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    model: IndividualIssueViewModel =
        hiltViewModel(),
) {
    // These State holders are read through .value further down, which still subscribes this
    // composition to them. Only dateLocale is unwrapped with a delegate.
    val state = model.state.collectAsState()
    val dateLocale by model.dateLocale.collectAsState()
    val isSubscriber = model.isSubscriber.collectAsState()
    val isBookmarkAvailable = model.isSignedIn.collectAsState()
    val audioEpisodes = model.audioEpisodes.collectAsState()
    val isVisible = model.isVisible.collectAsState()
    val context = LocalContext.current
    val sampleEpisode = model.sampleEpisode.collectAsState()
    // stringResource is a composable call, so both strings are resolved here during composition.
    // The click lambdas and the navigation collector run outside composition and can only use the
    // already resolved values.
    val samplePdfUrl = stringResource(R.string.sample_pdf_link)
    val errorLabel = stringResource(DesignR.string.billing_error)

    // With a Unit key this effect starts once when the screen enters composition and keeps
    // collecting until it leaves. The navController, context and error label are captured from
    // that first composition and are not refreshed on later recompositions.
    LaunchedEffect(Unit) {
        model.navigation.collect(
            NavigationCollector(
                navController = navController,
                context = context,
                billingErrorMessage = errorLabel,
            ),
        )
    }

    // Shows a pause icon while a podcast is playing and a play icon otherwise. The result feeds
    // the icon on the start-article-playlist button in IssueMainInfo.
    val playerIconRes =
        if (playerViewModel.getPodcastIsPlaying()) {
            DesignR.drawable.ic_round_pause
        } else {
            DesignR.drawable.ic_play_white
        }
    // The playlist is offered only to signed-in users and only when some episode has audio.
    val isAudioAvailable = isBookmarkAvailable.value && audioEpisodes.value.any { it.audio != null }

    // onStartArticlePlaylist hands the full episode list to the player and starts it at the first
    // episode that has audio. For example, with episodes [no audio, A, B], playback starts at A
    // and the queue is still all three. If no episode has audio the click does nothing, though the
    // button is hidden in that case anyway.
    IndividualIssueScreenContent(
        list = state.value,
        isSubscriber = isSubscriber.value,
        isBookmarkAvailable = isBookmarkAvailable.value,
        isVisible = isVisible.value,
        isAudioAvailable = isAudioAvailable,
        dateLocale = dateLocale,
        playerIconRes = playerIconRes,
        onStartArticlePlaylist = {
            audioEpisodes.value.firstOrNull { it.audio != null }?.let { episode ->
                playerViewModel.playPodcast(audioEpisodes.value, episode)
            }
        },
        onBookmarkClicked = model::onBookmarkClicked,
        onShareClicked = model::onShareClicked,
        onPastIssueClicked = model::onPastIssueClicked,
        onArticlePreviewClicked = model::onArticlePreviewClicked,
        onBackClicked = { navController.popBackStack() },
        onSubscribeClicked = model::openSubscriptionInformation,
        onSampleArticleClicked = {
            model.openSamplePDF(samplePdfUrl)
        },
        onSampleAudioClicked = {
            playerViewModel.playPodcast(
                listOf(sampleEpisode.value),
                sampleEpisode.value,
            )
        },
    )
}

/**
 * Stateless counterpart of IndividualIssueScreen: it takes plain values and callbacks only and
 * holds no view model or player reference. That lets the preview below build the screen without
 * either object.
 */
@Composable
internal fun IndividualIssueScreenContent(
    list: List<IndividualIssueState>,
    isSubscriber: Boolean,
    isBookmarkAvailable: Boolean,
    isVisible: Boolean,
    isAudioAvailable: Boolean,
    dateLocale: Locale,
    playerIconRes: Int,
    onStartArticlePlaylist: () -> Unit,
    onBookmarkClicked: (Article) -> Unit,
    onShareClicked: (Int, String) -> Unit,
    onPastIssueClicked: (String) -> Unit,
    onArticlePreviewClicked: (Int) -> Unit,
    onBackClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onSampleArticleClicked: () -> Unit,
    onSampleAudioClicked: () -> Unit,
) {
    // The Scaffold's inner padding is passed down as padding so the body is laid out below the
    // toolbar. While isVisible is false the body is not composed at all. When isVisible turns
    // true, the body slides in vertically and fades in together.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(R.string.magazine),
                onBackButtonClicked = onBackClicked,
            )
        },
    ) { paddings ->
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically() + fadeIn(),
            content = IndividualIssueScreenContentLambda(
                padding = paddings,
                state = list,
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
                onBookmarkClicked = { article -> article?.let(onBookmarkClicked) },
                onShareClicked = onShareClicked,
            ),
        )
    }
}

/**
 * Shows past issues as covers in a horizontally scrolling Row. Because this is a plain Row and not
 * a LazyRow, every cover in the list is composed at once. An empty list leaves only the header.
 */
@Composable
internal fun PastIssuesSection(
    list: List<IssueData>,
    onPastIssueClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        SectionHeader(
            title = stringResource(R.string.past_issues),
            modifier = Modifier.padding(start = gridMultiple(2)),
        )
        // The edge insets are set on the items, not on the Row. Because they sit inside the
        // scrolled content, the first and last covers scroll flush to the Row's edges. Each gap
        // between covers comes from spacedBy.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = gridMultiple(2))
                    .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(gridMultiple(3)),
        ) {
            // The first item gets start padding and the last gets end padding. With a single
            // issue, index 0 matches the first branch before the size check, so that item gets
            // start padding only.
            list.forEachIndexed { index, issue ->
                val itemModifier =
                    when (index) {
                        0 -> Modifier.padding(start = gridMultiple(2))
                        list.size - 1 -> Modifier.padding(end = gridMultiple(2))
                        else -> Modifier
                    }
                Column(
                    modifier = itemModifier.clickable { onPastIssueClicked(issue.id) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The context is read here because ImageRequest.Builder needs one to build
                    // each cover request.
                    val context = LocalContext.current
                    // The disk-cache key is built from the cover URL, so each distinct cover gets
                    // its own cached image.
                    AsyncImage(
                        model =
                            ImageRequest.Builder(context)
                                .data(issue.imageUrl)
                                .headers(APP_IDENTIFIER_HEADER)
                                .crossfade(true)
                                .diskCacheKey("image_${issue.imageUrl}")
                                .build(),
                        modifier = Modifier.height(gridMultiple(20)).aspectRatio(2 / 3f),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null,
                    )
                    Text(
                        modifier = Modifier.padding(top = gridMultiple(2)),
                        text = issue.dateText,
                        style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

/**
 * Horizontal lazy list of article shortcuts. Its item count equals list.size, and each item's
 * content comes from OptionsCarouselItemLambda, which receives the whole list and the Int-taking
 * callback.
 */
@Composable
internal fun OptionsCarousel(
    list: List<Article>,
    modifier: Modifier = Modifier,
    onOptionClicked: (Int) -> Unit,
) {
    Column(modifier = modifier) {
        SectionHeader(
            title = stringResource(R.string.in_every_issue),
            modifier = Modifier.padding(bottom = gridMultiple(2)),
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(gridMultiple(2)),
        ) {
            items(count = list.size, itemContent = OptionsCarouselItemLambda(list, onOptionClicked))
        }
    }
}

/**
 * A fixed 90dp by 140dp card. The clickable modifier is applied after the size, so the whole card
 * is the touch target.
 */
@Composable
internal fun OptionsCarouselItem(
    iconPainter: Painter,
    text: String,
    onOptionClicked: () -> Unit,
) {
    Card(
        modifier =
            Modifier
                .height(90.dp)
                .width(140.dp)
                .clickable { onOptionClicked() },
        shape = MaterialTheme.shapes.medium,
    ) {
        // The column fills the card and paints it in secondaryContainer, centring the icon and
        // label both ways.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.secondaryContainer),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = iconPainter,
                contentDescription = null,
            )
            // The label gets one grid unit of inset on the start, top and end. The bottom inset is
            // zero, so the text stays close to the card's vertical centre.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                modifier =
                    Modifier.padding(
                        start = gridMultiple(1),
                        top = gridMultiple(1),
                        end = gridMultiple(1),
                        bottom = 0.dp,
                    ),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * The black background is applied before the caller's modifier through then(). Padding passed in
 * by the caller therefore sits inside the black area instead of around it.
 */
@Composable
internal fun SubscribeSection(
    onSubscribeClicked: () -> Unit,
    onSampleArticleClicked: () -> Unit,
    onSampleAudioClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(systemBlack)
                .then(modifier),
    ) {
        Text(
            modifier = Modifier.padding(bottom = gridMultiple(1)),
            text = stringResource(R.string.get_gv_experience),
            color = systemWhite,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
        )
        // buildAnnotatedString with a single append only wraps the plain string, because
        // ActionButton takes its text as an AnnotatedString.
        ActionButton(
            modifier = Modifier.padding(bottom = gridMultiple(2)),
            text =
                buildAnnotatedString {
                    append(stringResource(R.string.subscribe_now))
                },
            variant = ButtonVariant.SECONDARY,
            shape = MaterialTheme.shapes.medium,
            onClick = onSubscribeClicked,
        )
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // Here clickable comes before padding, so the trailing end padding is part of the tap
            // area. The same order is used for the sample-audio link below.
            Row(
                modifier =
                    Modifier
                        .clickable { onSampleArticleClicked() }
                        .padding(end = gridMultiple(3)),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier.padding(end = gridMultiple(1)),
                    painter = painterResource(DesignR.drawable.ic_newspaper),
                    contentDescription = null,
                    tint = systemWhite,
                )
                Text(
                    text = stringResource(R.string.sample_article),
                    color = systemWhite,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            Row(
                modifier =
                    Modifier
                        .clickable { onSampleAudioClicked() }
                        .padding(end = gridMultiple(3)),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    modifier = Modifier.padding(end = gridMultiple(1)),
                    painter = painterResource(DesignR.drawable.ic_speaker),
                    contentDescription = null,
                    tint = systemWhite,
                )
                Text(
                    text = stringResource(R.string.sample_audio),
                    color = systemWhite,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/**
 * Shared bold header used by the past-issues and carousel sections. Spacing around it comes
 * entirely from the modifier the caller passes.
 */
@Composable
internal fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = title,
        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * Main block for the issue: a full-width cropped image, followed by the date, title and content
 * text and an optional playlist button. The caller's modifier is appended after the full-width and
 * wrap-height settings.
 */
@Composable
internal fun IssueMainInfo(
    issueBackgroundImageUrl: String,
    isAudioAvailable: Boolean,
    dateText: String,
    playerIconRes: Int,
    title: String,
    contentText: String,
    onStartArticlePlaylist: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .then(modifier),
    ) {
        val context = LocalContext.current
        // The placeholder is shown both when loading fails and when the URL is null. The
        // "individual_issue" prefix keeps this cache entry apart from the past-issue thumbnails
        // keyed by cover URL.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(context)
                    .data(issueBackgroundImageUrl)
                    .error(R.drawable.article_placeholder)
                    .fallback(R.drawable.article_placeholder)
                    .crossfade(true)
                    .diskCacheKey("image_individual_issue_$issueBackgroundImageUrl")
                    .build(),
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth(),
            contentDescription = null,
        )
        // Gives the text area the theme background, so the text does not sit directly on whatever
        // is behind the image.
        Column(
            modifier =
                Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = gridMultiple(2), top = gridMultiple(2), end = gridMultiple(2)),
            ) {
                DateLabel(dateText, Modifier.padding(bottom = gridMultiple(1)))
                TitleLabel(title, Modifier.padding(bottom = gridMultiple(1)), MaterialTheme.colorScheme.onSurface)
                ContentLabel(contentText, Modifier.padding(bottom = gridMultiple(2)))
                // The playlist button is shown only when the caller reports available audio. Its
                // icon is the play or pause resource chosen from the player state in
                // IndividualIssueScreen.
                if (isAudioAvailable) {
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text =
                        buildAnnotatedString {
                            append(stringResource(R.string.start_article_playlist))
                        },
                        variant = ButtonVariant.ARTICLE,
                        onClick = onStartArticlePlaylist,
                        startIcon = {
                            Icon(
                                painter = painterResource(playerIconRes),
                                contentDescription = stringResource(R.string.listen_to_article),
                                tint = MaterialTheme.colorScheme.onPrimary,
                            )
                        },
                        contentPadding = PaddingValues(vertical = gridMultiple(1)),
                    )
                }
            }
        }
    }
}

/**
 * Issue date label in semi-bold headlineSmall. The bottom spacing comes from the caller's
 * modifier.
 */
@Composable
private fun DateLabel(
    dateText: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = dateText,
        modifier = modifier,
        style =
        MaterialTheme.typography.headlineSmall.copy(
            fontWeight = FontWeight.SemiBold,
        ),
    )
}

/**
 * The color parameter follows the defaulted modifier and has no default of its own. Callers
 * therefore pass all three arguments, as IssueMainInfo does positionally.
 */
@Composable
private fun TitleLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style =
            MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
            ),
    )
}

@Composable
private fun ContentLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The body text uses inverseSurface instead of the usual on-surface colour, which sets it
    // apart from the title above.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.inverseSurface,
    )
}

/**
 * The two stacked Preview annotations render the same function once in light mode and once in
 * night mode.
 */
@Preview(
    name = "Light Mode",
    showBackground = false,
)
@Preview(
    name = "Dark Mode",
    showBackground = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun PreviewIndividualIssueScreenContent() {
    IxdeTraTheme {
    }
}
