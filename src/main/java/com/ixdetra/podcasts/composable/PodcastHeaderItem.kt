/*
 * Draws a single section title in the podcasts list as full-width, semi-bold text on the theme
 * background.
 */
package com.ixdetra.podcasts.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.belririx.design.gridMultiple

/**
 * Section title in the podcasts list, above the newest episode and above the seasons.
 */
@Composable
fun PodcastHeaderItem(title: String) {
    // The background is applied before the padding, so it fills the whole padded area and not only
    // the text.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(gridMultiple(2)),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
    )
}
