/*
 * Draws the paywall banner shown with an article, as one composable whose layout mostly stays the
 * same while the ArticleSubscriptionState passed in picks the status line, the headline wording
 * and whether an unlock button appears. A fading strip on top blends the content above into the
 * banner's solid background. Below it, a centred column stacks the status line, a round image, the
 * subscription offer, a subscribe button, a cancel note and a sign-in link. The composable keeps
 * no state of its own, and each tap goes straight to one of three callbacks the caller supplies.
 * Three previews render it for three of the states.
 */
package com.ixdetra.article

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixdetra.article.model.ArticleSubscriptionState
import com.belririx.core.utils.appendStyle
import com.belririx.design.R
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.Loader
import com.belririx.design.components.buttons.ActionButton
import com.belririx.design.gridMultiple

/**
 * image defaults to the design module's magazine drawable. The three lambdas are only invoked from
 * click handlers, never during composition.
 */
@Composable
fun ArticleSubscriptionBanner(
    state: ArticleSubscriptionState,
    image: Painter = painterResource(R.drawable.magazine_content_image),
    onSubscribeClicked: () -> Unit,
    onUnlockArticleClicked: () -> Unit,
    onSignInClicked: () -> Unit,
) {
    // startY and endY are in pixels while the strip below is sized in dp. On a density-2 screen,
    // 40dp is 80px, so the fade ends exactly at the strip's bottom. On denser screens it reaches
    // the solid background colour earlier, and the rest of the strip is clamped to that colour.
    val gradientBrush = Brush.verticalGradient(
        listOf(Color.Transparent, MaterialTheme.colorScheme.background),
        endY = 80f,
        startY = 0f,
    )

    Column(
        modifier = Modifier.padding(top = gridMultiple(10))
    ) {
        // Only this 40dp strip carries the gradient. Its horizontal padding matches the column
        // below, so the fade lines up with the edges of the solid block.
        Box(
            modifier = Modifier
                .padding(horizontal = gridMultiple(2))
                .fillMaxWidth()
                .height(40.dp)
                .background(gradientBrush)
        )

        Column(
            modifier = Modifier
                .padding(horizontal = gridMultiple(2))
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Loading and the flag states are compared with ==, while FreeArticleAvailable is
            // matched with is because it carries a count. At most one status element appears, and
            // Subscribed or FreeArticle add none. Everything from the image down still renders in
            // every state, Loading included.
            if (state == ArticleSubscriptionState.Loading) {
                Loader()
            } else if (state is ArticleSubscriptionState.FreeArticleAvailable) {
                Text(
                    modifier = Modifier.padding(vertical = gridMultiple(2)),
                    text = buildAnnotatedString {
                        // The plural resources choose their grammatical form from the count, so
                        // the words before and after agree with it. The count itself sits between
                        // them as a separately coloured run.
                        append(pluralStringResource(R.plurals.youve_got, state.count))
                        append(" ")

                        // Counts 1 and 2 are spelled out from string resources. Any other value,
                        // say 5, is shown as the digits "5", and zero or negative counts also fall
                        // through to digits.
                        val count = when (state.count) {
                            1 -> stringResource(R.string.one)
                            2 -> stringResource(R.string.two)
                            else -> state.count.toString()
                        }

                        // The count is highlighted in the theme's onTertiary colour, the same
                        // colour used for the sign-in link further down.
                        appendStyle(
                            text = count,
                            color = MaterialTheme.colorScheme.onTertiary,
                        )

                        append(" ")
                        append(pluralStringResource(R.plurals.free_articles_remaining, state.count))
                    },
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                )
            } else if (state == ArticleSubscriptionState.FreeArticleLimitReached) {
                Text(
                    modifier = Modifier.padding(vertical = gridMultiple(2)),
                    text = stringResource(R.string.you_ve_reached_your_free_article_limit),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                )
            } else if (state == ArticleSubscriptionState.NotSubscribedNoFreeClaims) {
                Text(
                    modifier = Modifier.padding(vertical = gridMultiple(2)),
                    text = stringResource(R.string.read_the_full_story),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                )
            } else if (state == ArticleSubscriptionState.Subscribed || state == ArticleSubscriptionState.FreeArticle) {
                // do nothing
            }

            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .size(125.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )

            // Only FreeArticleLimitReached gets the unlock-full-access headline. Every other
            // state, Loading included, shows the plain subscribe title.
            Text(
                modifier = Modifier.padding(vertical = gridMultiple(1)),
                text = if (state == ArticleSubscriptionState.FreeArticleLimitReached) {
                    stringResource(R.string.subscribe_now_to_unlock_full_access)
                } else {
                    stringResource(R.string.subscribe_ixdetra)
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall,
            )

            Text(
                text = stringResource(R.string.monthly_price),
                style = MaterialTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.SemiBold
                ),
            )


            // The subscribe button appears in every state and forwards taps unchanged to
            // onSubscribeClicked.
            ActionButton(
                modifier = Modifier
                    .padding(gridMultiple(1))
                    .fillMaxWidth(),
                contentPadding = PaddingValues(vertical = gridMultiple(1)),
                text = buildAnnotatedString {
                    append(stringResource(R.string.subscribe))
                },
                onClick = onSubscribeClicked,
                variant = ButtonVariant.TERTIARY,
            )

            Text(
                text = stringResource(R.string.you_can_cancel_anytime),
                style = MaterialTheme.typography.labelLarge,
            )

            // clickable is applied before padding, so the whole padded area reacts to a tap and
            // calls onSignInClicked, not just the text glyphs.
            Text(
                modifier = Modifier
                    .clickable(onClick = onSignInClicked)
                    .padding(gridMultiple(2)),
                text = buildAnnotatedString {
                    append(stringResource(R.string.already_subscribed))
                    append(" ")
                    appendStyle(
                        text = stringResource(R.string.sign_in),
                        color = MaterialTheme.colorScheme.onTertiary,
                        fontWeight = FontWeight.SemiBold,
                    )
                },
                style = MaterialTheme.typography.headlineSmall,
            )

            // Unlocking is offered only while free articles remain. This button uses the gray
            // variant, unlike the tertiary subscribe button above it.
            if (state is ArticleSubscriptionState.FreeArticleAvailable) {
                ActionButton(
                    modifier = Modifier
                        .padding(gridMultiple(1))
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = gridMultiple(1)),
                    text = buildAnnotatedString {
                        append(stringResource(R.string.unlock_this_article))
                    },
                    onClick = onUnlockArticleClicked,
                    variant = ButtonVariant.GRAY,
                )
            }
        }
    }
}

/**
 * Preview with a single free article left, which exercises the spelled-out "one" branch and shows
 * the unlock button.
 */
@Preview
@Composable
fun ArticleSubscriptionBanner1Preview() {
    ArticleSubscriptionBanner(
        state = ArticleSubscriptionState.FreeArticleAvailable(1),
        image = painterResource(R.drawable.magazine_content_image),
        onSubscribeClicked = {},
        onUnlockArticleClicked = {},
        onSignInClicked = {},
    )
}

/**
 * Preview of the limit-reached state, showing its own status line and the alternate headline with
 * no unlock button.
 */
@Preview
@Composable
fun ArticleSubscriptionBanner2Preview() {
    ArticleSubscriptionBanner(
        state = ArticleSubscriptionState.FreeArticleLimitReached,
        image = painterResource(R.drawable.magazine_content_image),
        onSubscribeClicked = {},
        onUnlockArticleClicked = {},
        onSignInClicked = {},
    )
}

/**
 * Preview for a reader with no free claims, showing the read-the-full-story line and the default
 * subscribe headline.
 */
@Preview
@Composable
fun ArticleSubscriptionBanner3Preview() {
    ArticleSubscriptionBanner(
        state = ArticleSubscriptionState.NotSubscribedNoFreeClaims,
        image = painterResource(R.drawable.magazine_content_image),
        onSubscribeClicked = {},
        onUnlockArticleClicked = {},
        onSignInClicked = {},
    )
}
