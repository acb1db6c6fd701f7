/*
 * Draws a clickable top app bar icon from drawable and string resource IDs, tinted with the
 * theme's onSurface color so it matches surface-colored bars.
 */
package com.belririx.design.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun TopAppBarActionButton(imageId: Int, descriptionId: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The description string doubles as the icon's accessibility label, so descriptionId
        // should name user-facing text.
        Icon(
            painter = painterResource(id = imageId),
            contentDescription = stringResource(id = descriptionId),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
