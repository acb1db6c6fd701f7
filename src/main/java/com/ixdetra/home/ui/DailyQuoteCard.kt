/*
 * Renders a quote card in Compose. DailyQuoteCard stacks three rows inside a surface-colored,
 * 2x-grid-padded column: a header row, the quote text, and a footer row. The header shows the
 * title, plus a close icon only when a close callback is supplied. The footer puts the attribution
 * beside a share icon. Both callbacks pass straight through to clickable icons, so the card keeps
 * no state of its own, and a preview renders it in the design theme.
 */
package com.ixdetra.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.ixdetra.home.R
import com.belririx.design.IxdeTraTheme
import com.belririx.design.gridMultiple

/**
 * Passing null for onCloseClicked hides the close icon; onShareClicked is required because the
 * share icon is always drawn.
 */
@Composable
fun DailyQuoteCard(
    quoteText: String,
    title: String,
    attributes: String,
    modifier: Modifier = Modifier,
    onCloseClicked: (() -> Unit)? = null,
    onShareClicked: () -> Unit,
) {
    // The caller's modifier is chained after fillMaxWidth and wrapContentHeight, so it adds to the
    // default full-width, content-height sizing rather than replacing it.
    Card(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        shape = MaterialTheme.shapes.medium,
    ) {
        // The background goes on an outer column so the surface color also covers the padding
        // added by the inner column.
        Column(Modifier.background(MaterialTheme.colorScheme.surface)) {
            Column(
                modifier =
                    Modifier
                        // Large padding for the body
                        // Use 2x grid padding on the Card
                        .padding(gridMultiple(2)),
            ) {
                HeadRow(
                    title = title,
                    onCloseClicked = onCloseClicked,
                )
                QuoteLabel(quoteText)
                FooterRow(attributes, onShareClicked = onShareClicked)
            }
        }
    }
}

/**
 * The caller's modifier is chained after the default full-width sizing, the same pattern the card
 * uses.
 */
@Composable
@Suppress("FunctionName")
private fun HeadRow(
    modifier: Modifier = Modifier,
    title: String,
    onCloseClicked: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The vertical padding gives the title row its height when the close icon is absent.
        TitleLabel(
            title,
            Modifier
                .padding(vertical = gridMultiple(1)),
        )
        // With a null callback only the title remains, and SpaceBetween with a single child leaves
        // it at the start of the row.
        if (onCloseClicked != null) {
            // The callback is wrapped in a lambda because onCloseClicked is nullable, and the icon
            // only exists once the null check has passed.
            Icon(
                painter = painterResource(com.belririx.design.R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.clickable(
                    onClick = { onCloseClicked() },
                ),
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}

@Composable
private fun TitleLabel(title: String, modifier: Modifier = Modifier) {
    // Uses semibold headlineMedium, so the title stands out above the smaller quote text.
    Text(
        modifier = modifier,
        text = title,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}

@Composable
private fun QuoteLabel(quoteText: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = quoteText,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
@Suppress("FunctionName")
private fun FooterRow(
    attributes: String,
    modifier: Modifier = Modifier,
    onShareClicked: () -> Unit,
) {
    // The top padding comes before fillMaxWidth, so it adds space above the row without shrinking
    // its width.
    Row(
        modifier = Modifier
            // Custom spacing between the quote and the footer
            .padding(top = gridMultiple(0.5))
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 0.9 and 0.1 weights split the row's width nine to one. A long attribution therefore
        // wraps inside 90% of the width instead of pushing the share icon out.
        Column(
            modifier = Modifier
                .weight(0.9f)
                .padding(bottom = gridMultiple(0.5)),
        ) {
            Text(
                attributes,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
        // Unlike the close icon, the share icon is always present and takes its onClick directly,
        // since the callback cannot be null.
        Icon(
            painter = painterResource(com.belririx.design.R.drawable.ic_share),
            contentDescription = stringResource(R.string.share),
            modifier = Modifier
                .weight(0.1f)
                .clickable(
                    onClick = onShareClicked,
                ),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

@Preview
@Composable
@Suppress("FunctionName")
fun PreviewDailyQuoteCard() {
    IxdeTraTheme {
        // The sample quote is concatenated with itself, giving a long body that shows wrapping in
        // the preview.
        DailyQuoteCard(
            quoteText = "Sample member, from the East, has been sober 10 Years. The program has changed my life for the better. I've learned to show up for myself and others, one day at a time." + "Sample member, from the East, has been sober 10 Years. The program has changed my life for the better. I've learned to show up for myself and others, one day at a time.",
            title = "Daily Quote",
            attributes = "-Sample M. - East Riverside",
            onCloseClicked = {},
            onShareClicked = {},
        )
    }
}
