/*
 * Renders the article page: ArticleScreen collects the ArticleViewModel's state flows and the
 * player's playback state, works out the play/pause icon, the slider position and the elapsed
 * time, and passes everything to ArticleScreenContent as plain values and callbacks.
 * ArticleScreenContent lays out a single vertically scrolling column with the header, hero image,
 * optional audio player, body and comments, plus previous/next, share and related articles for
 * subscribers only. Navigation events from the view model are collected once and handled by
 * NavigationCollector. The body is either the full HTML or a shortened preview under a
 * subscription banner, whose unlock action first goes through a confirmation dialog.
 */
package com.ixdetra.article

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.ixdetra.article.model.ArticleNavigation
import com.ixdetra.article.model.ArticleSubscriptionState
import com.ixdetra.home.R
import com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel
import com.belririx.core.utils.MediaUtils
import com.belririx.data.model.Article
import com.belririx.data.model.getAuthorInfo
import com.belririx.data.model.getPublicationMonthYear
import com.belririx.data.model.getReadingTime
import com.belririx.data.model.getSection
import com.belririx.design.IxdeTraTheme
import com.belririx.design.gridMultiple
import com.belririx.design.lightAccentRed
import com.belririx.design.neutral80
import com.belririx.design.systemGray
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.ArticlePreviewCard
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.CustomAlertDialog
import com.belririx.design.components.EmphasisText
import com.belririx.design.components.HTMLText
import com.belririx.design.components.Loader
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.ext.adjustTextSize
import java.util.Locale
import com.belririx.data.R as DataR
import com.ixdetra.app.R as AppR
import com.belririx.design.R as DesignR

/**
 * Handed to HTMLText as characterLimit only in the locked subscription states, so those readers
 * get a preview of the body instead of all of it.
 */
private const val UNSUBSCRIBED_ARTICLE_LENGTH_LIMIT = 200

/**
 * Stateful entry point. It reads every flow, derives the player values, and passes only values and
 * lambdas to ArticleScreenContent, which is what lets the preview at the bottom call
 * ArticleScreenContent without any view model. The player view model comes from the caller, while
 * the article model defaults to the Hilt-provided one.
 */
@Composable
fun ArticleScreen(
    navController: NavController,
    playerViewModel: PlayerViewModel,
    model: ArticleViewModel = hiltViewModel()
) {
    // Used to format the publication month and year, both in the header and on each
    // related-article card.
    val dateLocale by model.dateLocale.collectAsState()
    val context = LocalContext.current
    // stringResource is composable and cannot be called inside the LaunchedEffect coroutine, so
    // both strings are resolved here during composition and then handed to NavigationCollector.
    val errorMessage = stringResource(R.string.something_went_wrong_try_later)
    val submitUrl = stringResource(DataR.string.web_submit_story_url)

    // collectAsState(false) is given an initial value, so signed-out behaviour (no bookmark, no
    // audio) applies until the flow first emits. This one flag drives both isBookmarkAvailable and
    // isAudioAvailable below.
    val isSignedIn by model.isSignedIn.collectAsState(false)
    val mainArticle by model.mainArticle.collectAsState()
    val relatedArticles by model.relatedArticles.collectAsState()
    val audioEpisode by model.audioEpisode.collectAsState()
    // Read from the player view model, not the article model, so the comparisons below can tell
    // whether the episode being played belongs to this article.
    val currentPlayingEpisode by playerViewModel.currentPlayingEpisode.collectAsState()
    val articleDuration by model.articleDuration.collectAsState()
    val subscriptionState by model.subscriptionState.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    // Both navigation flags start as false, so the previous/next row stays hidden until their
    // flows emit.
    val isPreviousArticleAvailable by model.isPreviousArticleAvailable.collectAsState(false)
    val isNextArticleAvailable by model.isNextArticleAvailable.collectAsState(false)
    val articleFontSizeMultiplier by model.articleFontSizeMultiplier.collectAsState()

    // Keyed on Unit, so the collection starts once when the screen enters composition and is not
    // restarted on recomposition. The navController and context captured here are the ones present
    // at launch.
    LaunchedEffect(Unit) {
        model.navigation.collect(
            NavigationCollector(
                navController = navController,
                context = context,
                submitUrl = submitUrl,
                errorMessage = errorMessage
            )
        )
    }

    // Holds the value reported while dragging, null otherwise. The seek is sent once, in
    // onSliderChangeFinished, instead of on every move. While it is set, the slider draws it.
    var playbackProgressSlider by remember { mutableStateOf<Float?>(null) }
    // Holds the progress fraction and playback position of whatever episode the player currently
    // has, which may not be this article's.
    val playerState by playerViewModel.playerState.collectAsState()

    // res id of 'play' or 'pause' icon
    val playerIconRes = when {
        // The pause icon is shown only when the playing episode's guid matches this article's
        // audio episode and the player reports it is playing. In every other case, including a
        // different episode playing, the play icon is shown.
        currentPlayingEpisode?.guid == audioEpisode?.guid &&
            playerViewModel.getPodcastIsPlaying() -> DesignR.drawable.ic_round_pause

        else -> DesignR.drawable.ic_play_white
    }

    // While the article itself loads, only the full-screen Loader is drawn, and none of the
    // derived player values below are computed.
    if (isLoading) {
        Loader()
    } else {
        // Progress is only shown when the player's current episode is this article's. For example,
        // another episode at 0.4 leaves this slider at 0 rather than 0.4.
        val currentEpisodeProgress = if (playerState.currentEpisodeId == audioEpisode?.guid) {
            playerState.currentEpisodeProgress
        } else {
            0f
        }

        // Matches on currentPlayingEpisode, while the progress above matches on
        // playerState.currentEpisodeId. When another episode is playing, the text shows position 0
        // formatted the same way.
        val currentTime = if (currentPlayingEpisode?.guid == audioEpisode?.guid) {
            MediaUtils.formatPlayerPlaybackTime(playerState.currentPlaybackPosition)
        } else {
            MediaUtils.formatPlayerPlaybackTime(0)
        }

        // The dragged value, when present, takes priority over the player's progress, so the thumb
        // follows the finger instead of jumping back between playback updates.
        ArticleScreenContent(
            navController = navController,
            isBookmarkAvailable = isSignedIn,
            isAudioAvailable = isSignedIn,
            articleFontSizeMultiplier = articleFontSizeMultiplier,
            subscriptionState = subscriptionState,
            playerIconRes = playerIconRes,
            playerProgress = playbackProgressSlider ?: currentEpisodeProgress,
            currentTime = currentTime,
            articleDuration = articleDuration,
            article = mainArticle,
            dateLocale = dateLocale,
            relatedArticles = relatedArticles,
            onBookmarkClicked = model::onBookmarkClicked,
            onShareClicked = model::onShareClicked,
            onSubmitStoryClicked = model::onSubmitStoryClicked,
            onPlayerButtonClicked = {
                audioEpisode?.let { playerViewModel.playArticle(listOf(it), it) }
            },
            onSliderChange = { playbackProgressSlider = it },
            onSliderChangeFinished = {
                if (currentPlayingEpisode?.guid == audioEpisode?.guid) {
                    // The seek is sent only when this article's episode is the one loaded in the
                    // player, so dragging while another episode plays moves nothing. In every case
                    // the drag value is cleared afterwards, and the slider returns to following
                    // playerState.
                    playbackProgressSlider?.let { playerViewModel.seekToFraction(it) }
                }
                playbackProgressSlider = null
            },
            onSubscribeClicked = model::onSubscribeClicked,
            onSignInClicked = model::onSignInClicked,
            onUnlockArticleClicked = model::onUnlockArticleClicked,
            onCommentsClicked = model::openComments,
            onArticlePreviewClicked = model::onArticlePreviewClicked,
            isPreviousArticleButtonVisible = isPreviousArticleAvailable,
            isNextArticleButtonVisible = isNextArticleAvailable,
            onPreviousArticleClicked = model::onPreviousArticleClicked,
            onNextArticleClicked = model::onNextArticleClicked
        )
    }
}

/**
 * Stateless layout for the whole page. The article may be null: text fields fall back to empty
 * strings, and the top-bar, comments and share actions are wrapped in article?.let, so with no
 * article loaded they do nothing.
 */
@Composable
fun ArticleScreenContent(
    navController: NavController,
    isBookmarkAvailable: Boolean,
    isAudioAvailable: Boolean,
    articleFontSizeMultiplier: Float,
    subscriptionState: ArticleSubscriptionState,
    playerIconRes: Int,
    playerProgress: Float,
    currentTime: String,
    articleDuration: ArticleDuration,
    article: Article?,
    dateLocale: Locale,
    relatedArticles: List<Article>,
    onBookmarkClicked: (Article) -> Unit,
    onShareClicked: (id: Int, title: String) -> Unit,
    onSubmitStoryClicked: () -> Unit,
    onPlayerButtonClicked: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onSliderChangeFinished: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    onUnlockArticleClicked: () -> Unit,
    onCommentsClicked: (Int) -> Unit,
    onArticlePreviewClicked: (Int) -> Unit,
    isPreviousArticleButtonVisible: Boolean,
    isNextArticleButtonVisible: Boolean,
    onPreviousArticleClicked: () -> Unit,
    onNextArticleClicked: () -> Unit,
) {
    // The top bar's back action pops the nav stack, and its right side reuses ShareSaveButtons, so
    // bookmarking and sharing are reachable without scrolling to the subscriber-only share row.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(R.string.article),
                onBackButtonClicked = { navController.navigateUp() },
                rightAction = {
                    ShareSaveButtons(
                        isBookmarkAvailable = isBookmarkAvailable,
                        isBookmarked = article?.isBookmarked ?: false,
                        onBookmarkClicked = { article?.let(onBookmarkClicked) },
                        onShareClicked = { article?.let { onShareClicked(it.id, it.title) } }
                    )
                }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The page scrolls as one column. Every section below, including the related-article
            // cards, is composed eagerly inside this single scroll.
            Column(
                modifier = Modifier
                    .padding(vertical = gridMultiple(2))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Shows the publication month and year formatted with dateLocale, or an empty
                // string when there is no article.
                Text(
                    text = article?.getPublicationMonthYear(dateLocale).orEmpty(),
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        end = gridMultiple(2),
                        bottom = gridMultiple(1.5)
                    ),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The title and section label are grouped in one column, so the gap between them
                // comes from Titles' own spacing rather than from padding here.
                Titles(
                    title = article?.title.orEmpty(),
                    section = article?.getSection().orEmpty(),
                    modifier = Modifier.padding(
                        start = gridMultiple(2),
                        end = gridMultiple(2),
                        bottom = gridMultiple(1)
                    )
                )

                // aspectRatio sizes the box before the bottom padding is applied, so a 360dp-wide
                // screen gets a 240dp box and the picture fills that height minus the padding.
                // ContentScale.Crop fills the box and trims whatever overflows.
                Image(
                    painter = rememberAsyncImagePainter(model = article?.imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.5f)
                        .padding(bottom = gridMultiple(2)),
                    contentScale = ContentScale.Crop,
                )

                // Shows the author line from getAuthorInfo, with an empty-string fallback when
                // there is no article.
                Text(
                    text = article?.getAuthorInfo().orEmpty(),
                    modifier = Modifier.padding(
                        horizontal = gridMultiple(2),
                        vertical = gridMultiple(1)
                    ),
                    style = MaterialTheme.typography.headlineLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // Subtitle shown under the author line, empty when the article is null.
                Text(
                    text = article?.subtitle.orEmpty(),
                    modifier = Modifier.padding(
                        horizontal = gridMultiple(2),
                        vertical = gridMultiple(1)
                    ),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The player needs both a signed-in user and an audio value on the article. Either
                // one missing hides it together with its two dividers.
                if (isAudioAvailable && article?.audio != null) {
                    Divider()

                    ArticlePlayer(
                        playbackProgress = playerProgress,
                        currentTime = currentTime,
                        articleDuration = articleDuration,
                        playerIconRes = playerIconRes,
                        onPlayerButtonClicked = onPlayerButtonClicked,
                        onSliderChange = onSliderChange,
                        onSliderChangeFinished = onSliderChangeFinished,
                        modifier = Modifier.padding(
                            start = gridMultiple(2),
                            top = gridMultiple(1),
                            end = gridMultiple(2),
                            bottom = gridMultiple(3)
                        )
                    )

                    Divider()
                }

                // How much body is shown, and whether a banner covers it, depends only on
                // subscriptionState; see ArticleBody.
                ArticleBody(
                    articleFontSizeMultiplier = articleFontSizeMultiplier,
                    subscriptionState = subscriptionState,
                    article = article,
                    onSubscribeClicked = onSubscribeClicked,
                    onSignInClicked = onSignInClicked,
                    onUnlockArticleClicked = onUnlockArticleClicked
                )

                // Shown in every subscription state. With a null article the tap does nothing,
                // because the id comes from article?.let.
                CommentsRow(
                    onCommentsClicked = { article?.let { onCommentsClicked(it.id) } },
                    modifier = Modifier.padding(
                        horizontal = gridMultiple(2),
                        vertical = gridMultiple(2)
                    )
                )

                // Navigation, sharing and related articles are shown to subscribers only
                if (subscriptionState == ArticleSubscriptionState.Subscribed) {
                    // Draws nothing, not even its leading divider, when both visibility flags are
                    // false.
                    PreviousNextArticleButtons(
                        isPreviousArticleButtonVisible = isPreviousArticleButtonVisible,
                        isNextArticleButtonVisible = isNextArticleButtonVisible,
                        onPreviousArticleClicked = onPreviousArticleClicked,
                        onNextArticleClicked = onNextArticleClicked
                    )

                    // Uses the same 20%-alpha onBackground divider as PreviousNextArticleButtons,
                    // so the subscriber-only blocks share one separator style.
                    Divider(color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.20f))

                    // Unlike the top bar, these lambdas read the article with !!, so they depend
                    // on a non-null article whenever the user is subscribed.
                    ShareArticleRow(
                        isBookmarkAvailable = isBookmarkAvailable,
                        isBookmarked = article?.isBookmarked ?: false,
                        onBookmarkClicked = { onBookmarkClicked(article!!) },
                        onShareClicked = { onShareClicked(article!!.id, article.title) },
                        modifier = Modifier.padding(
                            horizontal = gridMultiple(2),
                            vertical = gridMultiple(3)
                        )
                    )

                    // Separates the share row from the submit-story block.
                    Divider(color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.20f))

                    // Only forwards the click to the view model's onSubmitStoryClicked. The
                    // navigation that follows arrives through the navigation flow collected in
                    // ArticleScreen.
                    SubmitStoryContent(
                        onSubmitStoryClicked = onSubmitStoryClicked,
                        modifier = Modifier.padding(
                            horizontal = gridMultiple(2),
                            vertical = gridMultiple(3)
                        )
                    )

                    // Default-styled divider above the related-articles heading.
                    Divider()

                    // Takes the same bookmark and share callbacks as the main article, so a
                    // related card's bookmark or share is handled by the same view model methods,
                    // applied to that card's article.
                    RelatedArticlesList(
                        dateLocale = dateLocale,
                        isBookmarkAvailable = isBookmarkAvailable,
                        relatedArticles = relatedArticles,
                        onBookmarkClicked = onBookmarkClicked,
                        onShareClicked = onShareClicked,
                        contentPadding = PaddingValues(
                            horizontal = gridMultiple(2),
                            vertical = gridMultiple(2)
                        ),
                        onArticlePreviewClicked = onArticlePreviewClicked,
                        modifier = Modifier.padding(top = gridMultiple(3))
                    )
                }
            }
        }
    }
}

/**
 * Chooses how much of the body to render from the subscription state. A state that none of the
 * three branches matches draws no body at all.
 */
@Composable
private fun ArticleBody(
    articleFontSizeMultiplier: Float,
    subscriptionState: ArticleSubscriptionState,
    article: Article?,
    onSubscribeClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    onUnlockArticleClicked: () -> Unit
) {
    // With no article the HTML is an empty string, so each branch still composes its layout with
    // nothing in it.
    val content = article?.content.orEmpty()

    when {
        // Free and subscribed articles get the full HTML, scaled by the user's font-size
        // multiplier.
        subscriptionState == ArticleSubscriptionState.FreeArticle ||
            subscriptionState == ArticleSubscriptionState.Subscribed -> {

            HTMLText(
                modifier = Modifier.padding(
                    horizontal = gridMultiple(2),
                    vertical = gridMultiple(3)
                ),
                text = content,
                style = MaterialTheme.typography.bodyMedium.adjustTextSize(articleFontSizeMultiplier),
            )
        }

        // FreeArticleAvailable is matched with `is` because it carries data (a count), while the
        // other two states are compared with ==.
        subscriptionState == ArticleSubscriptionState.NotSubscribedNoFreeClaims ||
            subscriptionState == ArticleSubscriptionState.FreeArticleLimitReached ||
            subscriptionState is ArticleSubscriptionState.FreeArticleAvailable -> {

            // Both children align to TopStart inside the Box, so the subscription banner is drawn
            // on top of the shortened text and does not push it down.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Same padding and text style as the full body. The only difference is the
                // characterLimit argument.
                HTMLText(
                    modifier = Modifier.padding(
                        horizontal = gridMultiple(2),
                        vertical = gridMultiple(3)
                    ),
                    text = content,
                    style = MaterialTheme.typography.bodyMedium.adjustTextSize(articleFontSizeMultiplier),
                    characterLimit = UNSUBSCRIBED_ARTICLE_LENGTH_LIMIT
                )

                // Composed after the text inside the Box, so it sits above the preview in drawing
                // order.
                SubscribeSection(
                    state = subscriptionState,
                    onSubscribeClicked = onSubscribeClicked,
                    onSignInClicked = onSignInClicked,
                    onUnlockArticleClicked = onUnlockArticleClicked,
                )
            }
        }

        // The article has loaded but its subscription state has not, so a Loader takes the body's
        // place.
        subscriptionState == ArticleSubscriptionState.Loading -> Loader()
    }
}

/**
 * Sits between the banner and the view model: the banner's unlock tap only opens a confirmation
 * dialog, and onUnlockArticleClicked is called only once that dialog is confirmed.
 */
@Composable
private fun SubscribeSection(
    state: ArticleSubscriptionState,
    onSubscribeClicked: () -> Unit,
    onSignInClicked: () -> Unit,
    onUnlockArticleClicked: () -> Unit,
) {
    // Remembered inside SubscribeSection, so the flag is dropped when the body switches to the
    // full-text branch and this composable leaves composition.
    var confirmationDialogVisible by remember { mutableStateOf(false) }

    // Subscribe and sign-in taps go straight to the view model. Only the unlock tap is routed
    // through the dialog flag.
    ArticleSubscriptionBanner(
        state = state,
        onSubscribeClicked = onSubscribeClicked,
        onSignInClicked = onSignInClicked,
        onUnlockArticleClicked = { confirmationDialogVisible = true },
    )

    // The dialog exists only in this state, which also smart-casts state so that count can be read
    // below.
    if (state is ArticleSubscriptionState.FreeArticleAvailable) {
        // The count picks the plural form and also fills the message. A count of 2 is shown as the
        // word from DesignR.string.two, and any other count as its numeral; for example, 3 gives
        // "3".
        CustomAlertDialog(
            title = stringResource(R.string.unlock_this_article),
            message = pluralStringResource(
                R.plurals.you_have_free_articles_this_month,
                state.count,
                if (state.count == 2) { stringResource(DesignR.string.two) } else { state.count.toString() },
            ),
            confirmText = stringResource(R.string.unlock),
            dismissString = stringResource(R.string.cancel),
            show = confirmationDialogVisible,
            onConfirmClick = {
                onUnlockArticleClicked()
                confirmationDialogVisible = false
            },
            onDismissClick = { confirmationDialogVisible = false }
        )
    }
}

/**
 * Lays out up to two equal-width buttons. Visibility of each depends only on its own flag.
 */
@Composable
private fun PreviousNextArticleButtons(
    isPreviousArticleButtonVisible: Boolean,
    isNextArticleButtonVisible: Boolean,
    onPreviousArticleClicked: () -> Unit,
    onNextArticleClicked: () -> Unit,
) {
    // With neither article available the whole block, divider included, is skipped, leaving no
    // empty row.
    if (isPreviousArticleButtonVisible || isNextArticleButtonVisible) {
        Divider(color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.20f))

        // Both buttons use weight(1f). With both shown each takes half the row, with a gap made of
        // the two inner paddings; a single visible button fills the whole width.
        Row(
            modifier = Modifier.padding(
                horizontal = gridMultiple(2),
                vertical = gridMultiple(3)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The previous button uses the QUATERNARY variant, and the next button below uses
            // TERTIARY, so the two render in different button styles.
            if (isPreviousArticleButtonVisible) {
                ActionButton(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.previous_article))
                    },
                    onClick = onPreviousArticleClicked,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = gridMultiple(1)),
                    contentPadding = PaddingValues(
                        horizontal = 0.dp,
                        vertical = gridMultiple(1)
                    ),
                    variant = ButtonVariant.QUATERNARY
                )
            }

            if (isNextArticleButtonVisible) {
                ActionButton(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.next_article))
                    },
                    onClick = onNextArticleClicked,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = gridMultiple(1)),
                    contentPadding = PaddingValues(
                        horizontal = 0.dp,
                        vertical = gridMultiple(1)
                    ),
                    variant = ButtonVariant.TERTIARY
                )
            }
        }
    }
}

/**
 * The caller's modifier is added after clickable, so its padding falls inside the tap area and the
 * whole padded row responds to taps.
 */
@Composable
private fun CommentsRow(onCommentsClicked: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onCommentsClicked)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description. The Comments text next to it is the row's readable
        // label.
        Icon(
            painter = painterResource(R.drawable.ic_comment),
            contentDescription = null,
            modifier = Modifier.padding(end = gridMultiple(1)),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = stringResource(R.string.comments),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

/**
 * The title is stacked above the grey section label, with the gap between them coming from
 * spacedBy rather than from per-item padding.
 */
@Composable
private fun Titles(title: String, section: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(gridMultiple(1.5)),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold)
        )

        Text(
            text = section,
            color = systemGray,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Stateless player block. Slider values come in as fractions and go out through onSliderChange and
 * onSliderChangeFinished; the seeking itself happens in ArticleScreen.
 */
@Composable
private fun ArticlePlayer(
    playbackProgress: Float,
    currentTime: String,
    articleDuration: ArticleDuration,
    playerIconRes: Int,
    onPlayerButtonClicked: () -> Unit,
    onSliderChange: (Float) -> Unit,
    onSliderChangeFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the Slider's default range of 0 to 1, matching the fraction that ArticleScreen
        // later passes to seekToFraction.
        Slider(
            value = playbackProgress,
            onValueChange = onSliderChange,
            modifier = Modifier.fillMaxWidth(),
            onValueChangeFinished = onSliderChangeFinished,
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.onTertiary,
                activeTrackColor = MaterialTheme.colorScheme.onTertiary,
                inactiveTrackColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.24f),
            )
        )

        // SpaceBetween puts the elapsed time on the left and the duration on the right. When no
        // duration is drawn, the elapsed time stays on the left alone.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            EmphasisText(currentTime)

            // Loaded shows its duration string, Loading shows a small spinner sized to the text
            // row, and any other state leaves the right side empty.
            when (articleDuration) {
                is ArticleDuration.Loaded -> EmphasisText(articleDuration.duration)

                ArticleDuration.Loading -> CircularProgressIndicator(
                    modifier = Modifier.size(gridMultiple(2)),
                    strokeWidth = 2.dp
                )

                else -> Unit
            }
        }

        // The label is always the listen string. Only the start icon switches between play and
        // pause, through playerIconRes.
        ActionButton(
            text = buildAnnotatedString {
                append(stringResource(R.string.listen_to_article))
            },
            onClick = onPlayerButtonClicked,
            modifier = Modifier
                .padding(top = gridMultiple(2))
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = gridMultiple(1)
            ),
            variant = ButtonVariant.ARTICLE,
            startIcon = {
                Icon(
                    painter = painterResource(playerIconRes),
                    contentDescription = stringResource(R.string.listen_to_article),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        )
    }
}

/**
 * Full-width row with a bold label on the left and the shared bookmark and share icons pushed to
 * the right by SpaceBetween.
 */
@Composable
private fun ShareArticleRow(
    isBookmarkAvailable: Boolean,
    isBookmarked: Boolean,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.share_or_save_article),
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.ExtraBold
            )
        )

        ShareSaveButtons(
            isBookmarkAvailable = isBookmarkAvailable,
            isBookmarked = isBookmarked,
            onBookmarkClicked = onBookmarkClicked,
            onShareClicked = onShareClicked,
        )
    }
}

/**
 * Internal, so it can be reused outside this file. Here it serves both the top bar and
 * ShareArticleRow, so the two places keep the same icons and behaviour.
 */
@Composable
internal fun ShareSaveButtons(
    isBookmarkAvailable: Boolean,
    isBookmarked: Boolean,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // The filled or outline bookmark icon is chosen from isBookmarked alone. The icon changes only
    // when the caller passes a new value.
    val bookmarkPainter = if (isBookmarked) {
        painterResource(DesignR.drawable.ic_bookmarked)
    } else {
        painterResource(DesignR.drawable.ic_bookmark)
    }

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Signed-out users get no bookmark icon, while the share icon below is always shown.
        if (isBookmarkAvailable) {
            // Padding is applied before clickable, so the gap to the share icon is not part of the
            // tap target.
            Icon(
                painter = bookmarkPainter,
                contentDescription = stringResource(R.string.bookmark),
                modifier = Modifier
                    .padding(end = gridMultiple(3))
                    .clickable(onClick = onBookmarkClicked),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        Icon(
            painter = painterResource(DesignR.drawable.ic_share),
            contentDescription = stringResource(R.string.share),
            modifier = Modifier
                .padding(end = gridMultiple(1))
                .clickable(onClick = onShareClicked),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Heading, grey explanatory text and a full-width red button, stacked top to bottom with
 * padding-only spacing.
 */
@Composable
private fun SubmitStoryContent(onSubmitStoryClicked: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.submit_story_title),
            modifier = Modifier.padding(bottom = gridMultiple(1)),
            style = MaterialTheme.typography.headlineLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )

        Text(
            text = stringResource(R.string.submit_story_content),
            modifier = Modifier.padding(bottom = gridMultiple(2)),
            style = MaterialTheme.typography.bodyMedium.copy(color = systemGray)
        )

        // The button fills the column width and uses lightAccentRed as its container colour, with
        // neutral80 bold text.
        Button(
            onClick = onSubmitStoryClicked,
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(containerColor = lightAccentRed),
        ) {
            Text(
                stringResource(AppR.string.submit_a_story),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Bold,
                    color = neutral80
                )
            )
        }
    }
}

/**
 * Heading plus one preview card and divider per related article. An empty list still shows the
 * heading.
 */
@Composable
private fun RelatedArticlesList(
    dateLocale: Locale,
    isBookmarkAvailable: Boolean,
    relatedArticles: List<Article>,
    onBookmarkClicked: (Article) -> Unit,
    onShareClicked: (id: Int, title: String) -> Unit,
    contentPadding: PaddingValues,
    onArticlePreviewClicked: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.related_articles),
            modifier = Modifier.padding(start = gridMultiple(2)),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
        )

        // Each card gets the shared contentPadding. hasAudio is true whenever the audio field is
        // non-null, even if empty. The card's onClick is passed through as-is, so the card itself
        // supplies the id.
        relatedArticles.forEach { article ->
            ArticlePreviewCard(
                modifier = Modifier.padding(contentPadding),
                articleId = article.id,
                imageUrl = article.imageUrl,
                authorInfo = article.getAuthorInfo(),
                title = article.title,
                content = article.content,
                readTime = article.getReadingTime(),
                isBookmarked = article.isBookmarked,
                date = article.getPublicationMonthYear(dateLocale),
                hasAudio = article.audio != null,
                isBookmarkAvailable = isBookmarkAvailable,
                onBookmarkClicked = { onBookmarkClicked(article) },
                onShareClicked = { onShareClicked(article.id, article.title) },
                onClick = onArticlePreviewClicked,
            )

            Divider()
        }
    }
}

/**
 * Design-time preview of ArticleScreenContent in the Subscribed state, with stub callbacks and a
 * NavHostController built from the preview context.
 */
@Composable
@Preview
fun PreviewArticleScreenContent() {
    IxdeTraTheme {
        // Builds three articles with ids 0, 1 and 2. Even indexes get a non-null audio value, so
        // cards 0 and 2 report audio and card 1 does not.
        val articles = buildList {
            repeat(3) { index ->
                add(
                    Article(
                        id = index,
                        flagId = null,
                        fieldFlashLine = null,
                        fieldInEveryIssue = null,
                        magazineIssueId = null,
                        date = "2023-03-01",
                        title = "Not all heroes wear capes. Meet three race relations champions from Cromer",
                        section = "",
                        subtitle = "",
                        imageUrl = "",
                        author = "Jane Doe, John Roe",
                        authorCity = "",
                        authorState = "",
                        content = "<p>Lorem ipsum dolor sit amet, consectetur adipiscing elit.</p>",
                        readingTime = "",
                        duration = "",
                        isBookmarked = false,
                        audio = if (index % 2 == 0) "" else null,
                        shareLink = ""
                    )
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
        ) {
            // Shows articles[3 / 2], which is articles[1], the one with null audio. With
            // isAudioAvailable false as well, no player appears, while the Subscribed state shows
            // the previous/next, share and related sections.
            ArticleScreenContent(
                navController = NavHostController(LocalContext.current),
                isBookmarkAvailable = false,
                isAudioAvailable = false,
                articleFontSizeMultiplier = 1f,
                subscriptionState = ArticleSubscriptionState.Subscribed,
                playerIconRes = DesignR.drawable.ic_play_white,
                playerProgress = 0f,
                currentTime = "15:00",
                articleDuration = ArticleDuration.Loaded("2318"),
                article = articles[articles.size / 2],
                dateLocale = Locale.getDefault(),
                relatedArticles = articles,
                onBookmarkClicked = {},
                onShareClicked = { _, _ -> },
                onArticlePreviewClicked = {},
                onSubmitStoryClicked = {},
                onPlayerButtonClicked = {},
                onSliderChange = {},
                onSliderChangeFinished = {},
                onSubscribeClicked = {},
                onSignInClicked = {},
                onUnlockArticleClicked = {},
                onCommentsClicked = {},
                isPreviousArticleButtonVisible = true,
                isNextArticleButtonVisible = true,
                onPreviousArticleClicked = {},
                onNextArticleClicked = {}
            )
        }
    }
}
