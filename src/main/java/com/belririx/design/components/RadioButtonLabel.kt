/*
 * Draws a radio button followed by its label in one row, both vertically centered. The caller owns
 * the selection: the button shows isSelected and reports taps through onClicked, so the selection
 * only changes when the caller updates its state.
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.design.gridMultiple

@Composable
fun RadioButtonLabel(
    modifier: Modifier = Modifier,
    labelText: String, isSelected: Boolean, onClicked: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // The Row adds no click handling of its own, so only this button reacts to taps unless the
        // caller's modifier adds one.
        RadioButton(
            selected = isSelected,
            onClick = onClicked,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.onTertiary
            )
        )
        Text(
            text = labelText, modifier = Modifier
                .fillMaxWidth()
                .padding(gridMultiple(2)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun RadioButtonLabelPreview() {
    RadioButtonLabel(labelText = "first button", isSelected = false, onClicked = {})

}
