/*
 * Shows a check-list row as a surface-coloured card with a round checkbox followed by a title. It
 * keeps no state of its own: the check shown comes from isChecked, and each change from the
 * checkbox is forwarded to onCheckedChange for the caller to apply. Two previews render the row
 * checked and unchecked.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belririx.design.gridMultiple

@Composable
fun CheckListGrid(
    title: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Padding only at the bottom leaves a gap under each card when several are stacked in a
    // column.
    Card(
        modifier =
            Modifier
                .padding(
                    bottom = gridMultiple(1.5),
                ),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(gridMultiple(2)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The lambda passes the new value through unchanged.
            RoundCheckbox(
                isChecked = isChecked,
                onCheckedChange = {
                    onCheckedChange(it)
                },
            )
            // The start padding keeps the title apart from the checkbox.
            Text(
                text = title,
                modifier = Modifier.padding(start = gridMultiple(2)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
@LightAndDarkPreview
fun CheckListGridCheckedPreview() {
    // The empty callback means this preview shows a fixed checked state.
    CheckListGrid(
        title = "title",
        isChecked = true,
        onCheckedChange = {},
    )
}

@Composable
@LightAndDarkPreview
fun CheckListGridUnCheckedPreview() {
    CheckListGrid(
        title = "title",
        isChecked = false,
        onCheckedChange = {},
    )
}
