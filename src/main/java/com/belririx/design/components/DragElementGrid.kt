/*
 * Draws one row of an editable element list: a leading image, the title, and a trailing action
 * icon. The isVisible flag chooses the image and the icon together through ResourceState. The two
 * callbacks are tied to taps on the image and on the icon, and each preview shows one state.
 */
package com.belririx.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.belririx.design.R
import com.belririx.design.gridMultiple

/**
 * onDeleteClicked defaults to null, and then a tap on the trailing icon does nothing, whichever
 * icon is shown.
 */
@Composable
fun DragElementGrid(
    modifier: Modifier = Modifier,
    title: String,
    isVisible: Boolean,
    onItemClicked: () -> Unit,
    onDeleteClicked: (() -> Unit)? = null
) {
    // If visible, the row pairs the remove drawable with the Menu icon, and if hidden, the add
    // drawable with Delete. painterResource runs during composition, so the pair is chosen again
    // whenever isVisible changes.
    val imageState = when (isVisible) {
        true -> ResourceState(
            imageState = painterResource(R.drawable.ic_remove_element),
            actionIconState = Icons.Default.Menu
        )

        false -> ResourceState(
            imageState = painterResource(R.drawable.ic_add_element),
            actionIconState = Icons.Default.Delete
        )
    }
    // SpaceBetween keeps the image and title at the start and puts the icon at the far end of the
    // full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = gridMultiple(2)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        //start menu item
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the image calls onItemClicked, so a tap on the title does nothing.
            Image(
                painter = imageState.imageState,
                contentDescription = null,
                modifier = Modifier.clickable { onItemClicked.invoke() }
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = gridMultiple(2)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        //end action icon
        Icon(
            modifier = Modifier.clickable { onDeleteClicked?.invoke() },
            imageVector = imageState.actionIconState,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Shows the visible state: remove image and Menu icon.
 */
@Preview
@Composable
fun DragElementGridVisiblePreview() {
    DragElementGrid(
        title = "title",
        isVisible = true,
        onItemClicked = {},
        onDeleteClicked = {}
    )
}

/**
 * Shows the hidden state: add image and Delete icon.
 */
@Preview
@Composable
fun DragElementGridInvisiblePreview() {
    DragElementGrid(
        title = "title",
        isVisible = false,
        onItemClicked = {},
        onDeleteClicked = {}
    )
}
