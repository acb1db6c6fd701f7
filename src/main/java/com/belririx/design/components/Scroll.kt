/*
 * Shows a vertical pair of icon buttons that scroll the given ScrollableState by a fixed amount,
 * the upper one backward and the lower one forward. Each tap starts a coroutine in a scope tied to
 * this composable, because scrollBy suspends. chevronUp and chevronDown are composable lambdas
 * that draw the same chevron drawables as images with localized descriptions.
 */
package com.belririx.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belririx.design.R
import com.belririx.design.TlColor
import com.belririx.design.gridMultiple
import kotlinx.coroutines.launch

internal val chevronUp = @Composable {
  Image(
    painterResource(R.drawable.ic_chevron_up),
    stringResource(R.string.chevron_up),
  )
}

internal val chevronDown = @Composable {
  Image(
    painterResource(R.drawable.ic_chevron_down),
    stringResource(R.string.chevron_down),
  )
}

/**
 * Distance in pixels for each tap, because scrollBy takes its delta in pixels.
 */
internal const val SCROLL_DISTANCE = 150f

/**
 * Renders two buttons for scrolling a given list.
 *
 * @param scrollableState The [ScrollableState] to scroll.
 * @param modifier The [Modifier] instance.
 */
@Composable
fun Scroll(
    scrollableState: ScrollableState,
    modifier: Modifier = Modifier,
) {
    // The scope is cancelled when Scroll leaves composition, and any scroll still running is
    // cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    Column(
        verticalArrangement = Arrangement.spacedBy(gridMultiple(14.0)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // A negative delta moves toward the start of the content. Near the top the
                    // state uses only the distance left, so a tap 40 px from the start moves just
                    // 40 px.
                    scrollableState.scrollBy(-SCROLL_DISTANCE)
                }
            },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_up),
                    contentDescription = "Scroll up.",
                    tint = TlColor.TextHeader,
                )
            }
        )
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // A positive delta moves toward the end of the content. At the end the state
                    // uses nothing and the tap has no visible effect.
                    scrollableState.scrollBy(SCROLL_DISTANCE)
                }
            },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_down),
                    contentDescription = "Scroll down.",
                    tint = TlColor.TextHeader,
                )
            }
        )
    }
}
