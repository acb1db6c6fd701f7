package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belririx.design.R
import com.belririx.design.gridMultiple

/**
 * This fraction sets both the button's share of the box height and the column's share of the
 * button width.
 */
const val TILE_SIZE_FRACTION = 0.8f

/**
 * A tile button showing an icon and a label.
 *
 * @param id The item id used to pick the tile icon
 * @param text The label shown under the icon
 * @param redirectionRoute The route passed to [onClick] when the tile is clicked
 * @param enabled Whether the tile can be clicked
 * @param onClick Callback to handle the click event
 * @param customBadge Optional content drawn in the top start corner of the tile
 */
@Composable
fun Tile(
    id: String,
    text: String,
    redirectionRoute: String,
    customizable: Boolean,
    enabled: Boolean = true,
    onClick: (String) -> Unit = {},
    customBadge: (@Composable () -> Unit)? = null,
) {
    val iconResId =
        getIconResIdByItemId(id)
    // The height is set first, so fillMaxSize can only fill the width and the height stays fixed.
    Box(
        modifier =
            Modifier
                .height(gridMultiple(18.0))
                .fillMaxSize(),
    ) {
        // The disabled container colour matches the enabled one, so a disabled tile keeps the same
        // surface background.
        val colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surface,
                disabledContainerColor = MaterialTheme.colorScheme.surface,
            )
        // With zero padding the column is measured against the full button size.
        val contentPadding = PaddingValues(0.dp)
        val shape = MaterialTheme.shapes.medium

        // Only 80% of the box height is used and the button is centred, so a margin is left around
        // it where the badge can overlap the tile edge.
        Button(
            onClick = { onClick(redirectionRoute) },
            modifier =
                Modifier
                    .clip(shape = shape)
                    .align(Alignment.Center)
                    .fillMaxHeight(TILE_SIZE_FRACTION)
                    .fillMaxWidth(),
            enabled = enabled,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding,
        ) {
            // The column is 80% of the button width, so the label wraps inside the tile's rounded
            // edges.
            Column(
                modifier =
                    Modifier
                        .clip(shape = shape)
                        .fillMaxWidth(TILE_SIZE_FRACTION),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has no content description because the Text below supplies the label.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size)),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The badge is declared after the Button so the Box draws it on top of the tile rather
        // than under it.
        if (customBadge != null) {
            Box(
                modifier = Modifier.align(Alignment.TopStart),
            ) {
                customBadge()
            }
        }
    }
}

// Maps an item id to its icon drawable; unknown ids fall back to the settings icon.
fun getIconResIdByItemId(id: String): Int =
        when(id) {
            "communication" -> R.drawable.ic_phone
            "search" -> R.drawable.ic_search
            "contacts" -> R.drawable.ic_contacts
            "messages" -> R.drawable.ic_message
            "build" -> R.drawable.ic_build
            "dispatch" -> R.drawable.ic_add_business
            "maintenance" -> R.drawable.ic_build
            "customer" -> R.drawable.ic_local_shipping
            "notifications" -> R.drawable.ic_notifications
            "settings" -> R.drawable.ic_settings
            else -> R.drawable.ic_settings
        }
