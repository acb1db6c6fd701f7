/*
 * A full-width tappable row pairs a RoundCheckbox with a title label. The row and the checkbox
 * both report through the same onCheckedChange callback. The caller holds the checked state and
 * must pass the new value back as isChecked for the row to redraw.
 */
package com.belririx.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belririx.design.gridMultiple

@Composable
fun SimpleCheckGrid(title: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // A click anywhere in the row sends the inverse of isChecked, so a false value reports true.
    Row(
        modifier = Modifier
            .clickable { onCheckedChange(!isChecked) }
            .fillMaxWidth()
            .padding(gridMultiple(2)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundCheckbox(isChecked = isChecked, onCheckedChange = onCheckedChange)
        Text(
            text = title,
            modifier = Modifier.padding(start = gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
