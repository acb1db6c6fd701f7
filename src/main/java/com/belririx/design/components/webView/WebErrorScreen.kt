/*
 * Shows a full-screen error state for web content: the app logo, a localized error heading, the
 * caller's error text and a tappable retry label, centered on the theme background. It holds no
 * state of its own, so the caller decides what the message says and what a retry does.
 */
package com.belririx.design.components.webView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.design.R
import com.belririx.design.gridMultiple

@Composable
fun WebErrorScreen(
    error: String,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The column is only as wide as its widest child and uses the default start alignment, so
        // only the two texts, which align themselves, are centered within it.
        Column(modifier = Modifier.align(Alignment.Center)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier.size(gridMultiple(13)),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.error),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(gridMultiple(13))
                    .align(Alignment.CenterHorizontally)
            )
            // The message is shown exactly as passed in, with no localization or formatting.
            Text(
                text = error,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(gridMultiple(13))
                    .align(Alignment.CenterHorizontally)
            )
            // The click handler sits on the box, so the tap target is the box's full height rather
            // than just the label, and each tap calls onRetry once.
            Box(modifier = Modifier
                .height(gridMultiple(7))
                .clickable { onRetry() }) {
                Text(
                    text = stringResource(id = R.string.retry),
                    modifier = Modifier.wrapContentSize()
                )
            }
        }
    }
}

@Preview
@Composable
fun WebErrorScreenPreview() {
    // Sample message and a no-op retry, for design-time rendering only.
    WebErrorScreen(error = "This is an error message", onRetry = {})
}
