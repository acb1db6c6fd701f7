/*
 * Shows a tappable card with the current value text and an arrow, and opens a menu of the given
 * items beneath it. The open flag and the measured row size live in remembered local state:
 * tapping the card sets the flag, the row's layout callback records its pixel size, and the menu
 * converts that width to dp so both line up. Choosing an item reports it through onChange. Check
 * marks come only from each item's isSelected, so the caller owns selection and must pass updated
 * items for the marks to change.
 */
package com.belririx.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.toSize
import com.belririx.design.R
import com.belririx.design.gridMultiple

/**
 * The label shows value exactly as passed and never derives it from items, so the caller must keep
 * the label and the selection consistent.
 */
@Composable
fun ButtonDropdown(
    modifier: Modifier = Modifier,
    items: List<ListItem>,
    value: String,
    onChange: (ListItem) -> Unit,
    multiSelect: Boolean = false,
) {
    var expanded by remember { mutableStateOf(false) }

    // Measured size of the button row, used to match the menu width
    var fieldSize by remember { mutableStateOf(Size.Zero) }

    // The arrow points up while the menu is open and down while it is closed, following the same
    // state the menu reads.
    val icon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    val shape: Shape = RoundedCornerShape(gridMultiple(2.0))

    // Captured here because converting the measured pixel width to dp further down needs a Density
    // scope.
    val density = LocalDensity.current

    // The click only sets expanded to true and never toggles it; closing goes through the menu's
    // dismiss callback or an item click.
    Card(
        modifier = modifier
            .clickable { expanded = true },
        shape = shape,
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
    ) {
        // Size is measured on the Row, padding included. For example, 300 px at density 2.0
        // becomes a 150 dp menu width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(gridMultiple(2.0))
                .onGloballyPositioned { layoutCoordinates ->
                    fieldSize = layoutCoordinates.size.toSize()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium
            )
            Image(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
    }

    // Width is Size.Zero until the row has been laid out once, but the menu can only open after a
    // tap on the already-measured card.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .width(with(density){fieldSize.width.toDp()})
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = item.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelMedium
                    )
                },
                onClick = {
                    onChange(item)
                    if (multiSelect == false) {
                        // Closes only in single-select mode; with multiSelect the menu stays open
                        // so several items can be picked in one go.
                        expanded = false
                    }
                },
                trailingIcon = {
                    if (item.isSelected) {
                        // Drawn only when item.isSelected is true; onChange does not change the
                        // item itself, so the mark appears only after the caller supplies updated
                        // items.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = "Selected",
                            modifier = Modifier.size(dimensionResource(R.dimen.icon_size)),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                },
            )
        }
    }
}
