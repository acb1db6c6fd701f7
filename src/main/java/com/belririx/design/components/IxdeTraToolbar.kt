/*
 * Draws a fixed-height top bar as one row split into three weighted slots: a left slot for a back
 * icon or a custom action, a center slot for a title or the logo, and a right slot for an optional
 * action. Each slot's content is picked from which nullable parameters the caller passes. The
 * preview functions render the main parameter combinations.
 */
package com.belririx.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belririx.design.R
import com.belririx.design.gridMultiple

/**
 * Fixed bar height; every slot is centered vertically within it.
 */
private val AppBarHeight = 56.dp

@Composable
fun IxdeTraToolbar(
    title: String? = null,
    onBackButtonClicked: (() -> Unit)? = null,
    leftAction: @Composable (() -> Unit)? = null,
    rightAction: @Composable (() -> Unit)? = null,
    elevation: Dp = 1.dp,
    backButtonIcon: ImageVector = Icons.Default.KeyboardArrowLeft,
    backgroundColor: Color = MaterialTheme.colorScheme.background
) {
    // The shadow is applied before the background, so it is drawn around the filled bar rather
    // than clipped by it.
    Row(
        modifier = Modifier
            .shadow(elevation = elevation)
            .background(color = backgroundColor)
            .height(AppBarHeight)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.3, 0.7 and 0.3 sum to 1.3, so each side gets about 23% of the width and
        // the center about 54%. On a 360dp row that is roughly 83dp per side and 194dp in the
        // middle. Equal side weights keep the center content at the bar's true middle even when
        // only one side has content.
        Row(
            modifier = Modifier.padding(start = 1.gridMultiple()).weight(0.3f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A back callback takes precedence, so leftAction is ignored whenever
            // onBackButtonClicked is non-null.
            if (onBackButtonClicked != null) {
                Icon(
                    imageVector = backButtonIcon,
                    contentDescription = stringResource(R.string.back),
                    Modifier.clickable(onClick = onBackButtonClicked),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            } else {
                leftAction?.invoke()
            }
        }
        Row(
            modifier = Modifier.weight(0.7f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no title, the center falls back to the logo.
            if (title != null) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            } else {
                // Color.Unspecified leaves the drawable's own colors untinted.
                Icon(
                    painterResource(id = R.drawable.ic_logo),
                    contentDescription = stringResource(id = R.string.app_name),
                    modifier = Modifier.padding(vertical = 2.gridMultiple()),
                    tint = Color.Unspecified,
                )
            }
        }
        Row(
            modifier = Modifier.padding(end = 1.gridMultiple()).weight(0.3f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no rightAction, the slot stays empty but still reserves its width, which keeps
            // the center aligned.
            rightAction?.invoke()
        }
    }
}

@Preview
@Composable
fun CustomToolbarWithImagePreview() {
    IxdeTraToolbar()
}

@Preview
@Composable
fun CustomToolbarWithTitlePreview() {
    IxdeTraToolbar(title = "Title")
}

@Preview
@Composable
fun CustomToolbarWithDefaultedBackPreview() {
    IxdeTraToolbar(
        title = "Title",
        onBackButtonClicked = {},
    )
}

@Preview
@Composable
fun CustomToolbarWithRightActionPreview() {
    IxdeTraToolbar(
        title = "Title",
        rightAction = { Text("Search") },
    )
}

@Preview
@Composable
fun CustomToolbarWithLeftActionPreview() {
    IxdeTraToolbar(
        title = "Title",
        leftAction = { Text("Cancel") },
    )
}

/**
 * With no title, this preview shows the logo between both actions.
 */
@Preview
@Composable
fun CustomToolbarWithLeftAndRightActionPreview() {
    IxdeTraToolbar(
        leftAction = { Text("Cancel") },
        rightAction = { Text("Search") },
    )
}
