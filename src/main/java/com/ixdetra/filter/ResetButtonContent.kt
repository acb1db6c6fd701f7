/*
 * Draws the reset label as clickable text; tapping it calls the view model's reset handler through
 * ResetClickAction.
 */
package com.ixdetra.filter

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixdetra.home.R

internal class ResetButtonContent(private val viewModel: AllFiltersViewModel) {
    /**
     * Colour and text style are read from the current MaterialTheme rather than fixed values.
     */
    @Composable
    operator fun invoke() = Text(
        text = stringResource(R.string.reset),
        modifier = Modifier.clickable(onClick = ResetClickAction(viewModel)),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium
    )
}
