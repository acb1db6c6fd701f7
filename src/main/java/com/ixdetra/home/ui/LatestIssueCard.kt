/*
 * Renders the home screen's latest-issue block: a full-width cropped cover image loaded with Coil,
 * with a bordered Material 3 card pulled upward so it overlaps the image's lower edge.
 * LatestIssueCard builds the image request and places the card, and ContentCard lays out the date,
 * title, body text and a stack of action buttons. The two TitleLabel overloads and ContentLabel
 * only choose typography and colour. Nothing here keeps state or handles clicks: every value comes
 * from parameters or the theme, and each button forwards to a lambda from the caller.
 */
package com.ixdetra.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.ixdetra.home.R
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.design.IxdeTraTheme
import com.belririx.design.SystemGray
import com.belririx.design.gridMultiple
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton

/**
 * The three click lambdas are handed to ContentCard by position, and all share the type () ->
 * Unit, so reordering ContentCard's parameters would silently swap the handlers instead of failing
 * to compile.
 */
@Composable
fun LatestIssueCard(
    backgroundImageUrl: String,
    dateText: String,
    title: String,
    contentText: String,
    webExclusivesAvailable: Boolean,
    onReadLatestIssueClicked: () -> Unit,
    onWebExclusivesClick: () -> Unit,
    onViewArchiveClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the defaults. The card's offset only moves where it
    // is drawn, so this Column still measures the card at its unshifted place. That leaves
    // gridMultiple(3) of empty space below the card in the parent's layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
    ) {
        // The disk cache entry is keyed by the image URL. Failed loads show the
        // placeholder drawable.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(backgroundImageUrl)
                .headers(APP_IDENTIFIER_HEADER)
                .error(R.drawable.article_placeholder)
                .fallback(R.drawable.article_placeholder)
                .crossfade(true)
                .diskCacheKey("image_$backgroundImageUrl")
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // The card overlaps the bottom of the image
        ContentCard(
            dateText,
            title,
            contentText,
            webExclusivesAvailable,
            onReadLatestIssueClicked,
            onWebExclusivesClick,
            onViewArchiveClicked,
            modifier = Modifier
                .padding(
                    horizontal = gridMultiple(2)
                )
                .offset(y = -gridMultiple(3)),
        )
    }
}

/**
 * Receives the handlers in the order read, web exclusives, archive, which must match the
 * positional call in LatestIssueCard.
 */
@Composable
private fun ContentCard(
    dateText: String,
    title: String,
    contentText: String,
    webExclusivesAvailable: Boolean,
    onReadLatestIssueClick: () -> Unit,
    onWebExclusivesClick: () -> Unit,
    onViewArchiveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val stroke = BorderStroke(1.dp, SystemGray)
    // The inner Column paints colorScheme.background over this container colour wherever the
    // content extends.
    val colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surfaceTint,
    )
    // The Card clips its content to the medium shape, so the inner background follows the rounded
    // corners and sits inside the 1 dp border.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = colors,
        border = stroke,
    ) {
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
        ) {
            // Padding comes after the parent's background, so the 2-unit margin shows the
            // background colour too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(all = gridMultiple(2)),
            ) {
                // With no color argument, this call resolves to the first TitleLabel overload,
                // which gives the date the larger headlineSmall style.
                TitleLabel(
                    dateText,
                    modifier = Modifier.padding(
                        bottom = gridMultiple(1)
                    )
                )
                // Passing color selects the second overload, so the title uses titleMedium in bold
                // with onSurface.
                TitleLabel(
                    title,
                    modifier = Modifier.padding(
                        bottom = gridMultiple(1),
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The 2-unit bottom padding separates the body text from the first button.
                ContentLabel(
                    contentText,
                    modifier = Modifier.padding(
                        bottom = gridMultiple(2),
                    ),
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each button fills the width and gets vertical content padding of one grid
                    // unit. The 2-unit bottom padding spaces it from the button below.
                    ActionButton(
                        text = buildAnnotatedString {
                            // stringResource is read during composition, so the label is looked up
                            // again when the configuration's locale changes.
                            append(
                                stringResource(
                                    R.string.read_latest_issue,
                                )
                            )
                        },
                        onClick = onReadLatestIssueClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = gridMultiple(2),
                            ),
                        contentPadding = PaddingValues(vertical = gridMultiple(1)),
                        variant = ButtonVariant.TERTIARY
                    )
                    // When the flag is false the button is left out of the composition entirely,
                    // not just hidden. The archive button then sits right under the read button,
                    // and onWebExclusivesClick cannot be triggered.
                    if (webExclusivesAvailable) {
                        ActionButton(
                            text = buildAnnotatedString {
                                append(
                                    stringResource(
                                        R.string.web_exclusives,
                                    )
                                )
                            },
                            onClick = onWebExclusivesClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    bottom = gridMultiple(2),
                                ),
                            contentPadding = PaddingValues(vertical = gridMultiple(1)),
                            variant = ButtonVariant.QUATERNARY
                        )
                    }
                    // The last button has no bottom padding; the enclosing Column's 2-unit padding
                    // gives the space under it.
                    ActionButton(
                        text = buildAnnotatedString {
                            append(
                                stringResource(
                                    R.string.view_the_archive
                                )
                            )
                        },
                        onClick = onViewArchiveClick,
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(vertical = gridMultiple(1)),
                        variant = ButtonVariant.SECONDARY
                    )
                }
            }
        }
    }
}

/**
 * Overload used for the date line: headlineSmall in semibold, with the theme's default text
 * colour.
 */
@Composable
private fun TitleLabel(
    dateText: String,
    modifier: Modifier = Modifier,
) {
    Text(
        dateText,
        modifier = modifier,
        style = MaterialTheme
            .typography
            .headlineSmall
            .copy(fontWeight = FontWeight.SemiBold)
    )
}

/**
 * color has no default, so it is what separates this overload from the one above. Because it
 * follows the defaulted modifier, callers pass it by name.
 */
@Composable
private fun TitleLabel(
    title: String,
    modifier: Modifier = Modifier,
    color: Color,
) {
    Text(
        title,
        modifier = modifier,
        style = MaterialTheme
            .typography
            .titleMedium
            .copy(fontWeight = FontWeight.Bold),
        color = color,
    )
}

@Composable
private fun ContentLabel(
    contentText: String,
    modifier: Modifier = Modifier,
) {
    // The body text uses bodyMedium in the theme's inverseSurface colour, the only label here with
    // an explicit contrasting colour.
    Text(
        contentText,
        modifier = modifier,
        style = MaterialTheme
            .typography
            .bodyMedium,
        color = MaterialTheme.colorScheme.inverseSurface
    )
}

@Composable
fun PreviewLatestIssueCard() {
    IxdeTraTheme {
    }
}
