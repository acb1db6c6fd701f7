package com.ixdetra.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belririx.design.gridMultiple

/**
 * Tapping search makes the same view-model call as ViewArchiveClick. A plain class with a composable
 * invoke: the Compose compiler does not turn a class into a composable function type.
 */
class SearchIconContent(private val viewModel: HomeViewModel) {
    @Composable
    operator fun invoke() {
        // Padding comes before clickable, so the padded margin around the icon is not tappable.
        val modifier =
            Modifier
                .padding(gridMultiple(1))
                .clickable { viewModel.onViewArchiveClicked() }

        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = modifier,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
