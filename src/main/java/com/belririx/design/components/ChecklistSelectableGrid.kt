/*
 * Draws a tappable card with a centered title whose colours follow the isSelected flag. The caller
 * owns selection: the card only reports taps through onGridClicked and shows the new look once the
 * caller passes an updated isSelected. Two previews render the selected and unselected states.
 */
package com.belririx.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

@Composable
fun ChecklistSelectableGrid(
    title: String,
    isSelected: Boolean,
    onGridClicked: () -> Unit
) {
    // The selected palette uses onTertiary for both fill and border, so the border blends into the
    // fill, with tertiary text. The unselected palette uses the theme background, a lightGray
    // border and onSurface text.
    val colorState = if (isSelected) {
        GridSelectableState(
            backgroundColorState = MaterialTheme.colorScheme.onTertiary,
            borderColorState = MaterialTheme.colorScheme.onTertiary,
            textColorState = MaterialTheme.colorScheme.tertiary
        )
    } else {
        GridSelectableState(
            backgroundColorState = MaterialTheme.colorScheme.background,
            borderColorState = lightGray,
            textColorState = MaterialTheme.colorScheme.onSurface
        )
    }

    // The card keeps no state of its own, so each tap calls onGridClicked and the colours change
    // only when the caller recomposes with a different isSelected.
    Card(
        modifier = Modifier.clickable(onClick = onGridClicked),
        colors = CardDefaults.cardColors(containerColor = colorState.backgroundColorState),
        border = BorderStroke(.2.dp, colorState.borderColorState)
    ) {

        // The fixed 80dp height keeps every card the same size whatever the title length, and
        // Arrangement.Center centers the text vertically.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.height(80.dp)
        ) {
            // fillMaxWidth together with TextAlign.Center centers the title horizontally, even
            // though the column aligns its children to Start.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(gridMultiple(2)),
                color = colorState.textColorState,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }

}

@Preview(showBackground = true)
@Composable
fun ChecklistSelectableGridSelectedPreview() {
    ChecklistSelectableGrid(
        title = "Title",
        isSelected = true,
        onGridClicked = {},
    )
}

@Preview(showBackground = true)
@Composable
fun ChecklistSelectableGridNotSelectedPreview() {
    ChecklistSelectableGrid(
        title = "Title",
        isSelected = false,
        onGridClicked = {},
    )
}
