/*
 * Renders a horizontally scrolling row of quick-action buttons, each a circular icon badge above a
 * text label. BottomQuickActionTab passes every QuickAction in the list to QuickActionItem, which
 * reads the item's icon and string resource IDs and calls its onClick when pressed. A preview
 * builds a sample list inside the app theme.
 */
package com.belririx.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belririx.design.IxdeTraTheme
import com.belririx.design.R
import com.belririx.design.gridMultiple

@Composable
fun BottomQuickActionTab(
    quickActionList: List<QuickAction>,
    modifier: Modifier = Modifier
) {
    // Centering only shows when the items fit within the full width; wider content scrolls
    // instead, and an empty list produces a row with no items.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        horizontalArrangement = Arrangement.Center
    ) {
        // No key is passed, so items are tracked by list position and reordering the list
        // recomposes them by index.
        items(quickActionList) { item ->
            QuickActionItem(item = item)
        }
    }
}

@Composable
fun QuickActionItem(item: QuickAction) {
    // The transparent container and square corners make the button look like a plain tile, while
    // the minimum width keeps a short label from narrowing it.
    Button(
        onClick = { item.onClick() },
        modifier = Modifier.defaultMinSize(minWidth = gridMultiple(10.0)),
        shape = RoundedCornerShape(0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(gridMultiple(1.0)),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(top = gridMultiple(1.0))
        ) {
            // The clip comes before the background, so the outline color fills only the circle and
            // not its square bounds.
            Box(
                modifier = Modifier
                    .size(gridMultiple(8.0))
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.outline)
            ) {
                // The null content description marks the icon as decorative; the label below it
                // carries the meaning.
                Icon(
                    painter = painterResource(item.iconResId),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(gridMultiple(4.0)),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            Text(
                text = stringResource(item.textResId),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@DevicePreviews
@Composable
fun BottomQuickActionTabPreview() {
    IxdeTraTheme {
        // All four entries reuse one string resource and empty callbacks, so only the icons
        // differ.
        val mockList = listOf(
            QuickAction(R.string.cd_user_profile, R.drawable.ic_profile, {}),
            QuickAction(R.string.cd_user_profile, R.drawable.ic_log_in, {}),
            QuickAction(R.string.cd_user_profile, R.drawable.ic_home, {}),
            QuickAction(R.string.cd_user_profile, R.drawable.ic_keyboard_arrow_up, {})
        )
        BottomQuickActionTab(quickActionList = mockList)
    }
}
