/*
 * Renders a year chooser: a card showing an icon, a label and the current value, which opens a
 * dropdown of year strings when tapped. YearsPicker keeps only the open or closed flag. The chosen
 * value belongs to the caller, which passes it in as selectedOptionValue and receives picks
 * through onOptionSelected, so the card changes only after the caller updates its own state.
 * YearSelectionCard only draws what it is given. Two previews show the picker in light and dark UI
 * modes.
 */
package com.belririx.design.components

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.design.R
import com.belririx.design.gridMultiple

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun YearsPicker(
    selectedOptionValue: String,
    onOptionSelected: (String) -> Unit,
    years: List<String>,
    label: String,
    icon: Painter
) {
    // Kept across recompositions by remember; it starts closed again if the picker leaves the
    // composition and later returns.
    var expanded by remember { mutableStateOf(false) }

    // Tapping the anchor flips the flag, so a second tap on the card closes a menu that is already
    // open.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
    ) {
        // The card is the anchor for the menu, and it shows selectedOptionValue as given, even
        // when that value is not in years.
        YearSelectionCard(selectedOptionValue, icon, label)

        // Dismissal, such as a tap outside the menu, only closes it and reports no selection.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Makes one item per entry, in list order, so duplicate years give duplicate items. A
            // click reports the year first and then closes the menu.
            years.forEach { year ->
                DropdownMenuItem(
                    onClick = {
                        onOptionSelected(year)
                        expanded = false
                    }
                ) {
                    Text(text = year)
                }
            }
        }
    }
}

@Composable
fun YearSelectionCard(selectedOptionValue: String, icon: Painter, label: String) {
    // The surface container pairs with the onSurface text colours used inside it.
    Card(
        Modifier
            .padding(top = 1.gridMultiple()),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        // SpaceBetween keeps the icon and label group at the start and the value and arrow group
        // at the end across the full width.
        Row(
            modifier = Modifier
                .padding(1.gridMultiple())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description is null because the label text next to it carries the meaning.
                Image(
                    painter = icon,
                    contentDescription = null,
                )
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 1.gridMultiple()),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The value and the arrow share 0.4 alpha, so both read as secondary to the label.
                Text(
                    text = selectedOptionValue,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    style = MaterialTheme.typography.bodyMedium
                )
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                )
            }
        }
    }
}

@Preview(name = "Light Mode", showBackground = true)
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Dark Mode",
)
@Composable
fun YearsPickerPreview() {
    // With an empty list the menu opens with no items, so only the closed card shows anything.
    val years = emptyList<String>()
    val icon = painterResource(id = R.drawable.ic_calendar_blue)

    // Label and icon come last and are passed by position. Kotlin accepts this because they sit in
    // their declared places after the named arguments.
    YearsPicker(
        selectedOptionValue = "2023",
        onOptionSelected = {},
        years = years,
        "Date",
        icon
    )
}
