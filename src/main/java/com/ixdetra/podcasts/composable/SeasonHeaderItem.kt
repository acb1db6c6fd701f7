/*
 * Shows a season header: a square cover image loaded by Coil, centered above a semibold title and
 * a gray subtitle, on the theme's background color. SeasonHeaderItem holds no state and draws only
 * the three strings it is given. The two previews call it with the same sample data and differ
 * only in the argument passed to IxdeTraTheme. Every image request sends APP_IDENTIFIER_HEADER and
 * uses a disk-cache key built from the image URL.
 */
package com.ixdetra.podcasts.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.design.IxdeTraTheme
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * The outer Column only paints the background; the inner Column centers the image and both texts
 * across the full width with gridMultiple(2) padding.
 */
@Composable
fun SeasonHeaderItem(
    title: String,
    subTitle: String,
    image: String?
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every request using the same image URL reads and writes one disk-cache entry.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(gridMultiple(2)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The rounded shape is applied to the shadow, the background and the clip, so all
            // three share the same corners. The image is sized to gridMultiple(16) on both sides.
            // A null image makes the cache key the literal "image_null".
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .headers(APP_IDENTIFIER_HEADER)
                    .crossfade(true)
                    .diskCacheKey("image_$image")
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .size(gridMultiple(16))
                    .shadow(
                        elevation = gridMultiple(1),
                        shape = RoundedCornerShape(gridMultiple(2)),
                        clip = true
                    )
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(gridMultiple(2))
                    )
                    .clip(RoundedCornerShape(gridMultiple(2)))
                    .align(Alignment.CenterHorizontally)
            )
            // Vertical padding on the title alone sets the gap between the image and the subtitle.
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = gridMultiple(2)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            // lightGray is a fixed color, not a theme color, so the subtitle looks the same in
            // both previews.
            Text(
                text = subTitle,
                color = lightGray,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

@Preview
@Composable
fun SeasonHeaderItemPreview() {
    IxdeTraTheme {
        SeasonHeaderItem(
            title = "Bonus",
            subTitle = "17 episodes",
            image = "https://files.podcasts.example/img/cover-square.jpg"
        )
    }
}

@Preview
@Composable
fun SeasonHeaderItemPreviewDark() {
    // Identical to the preview above except that it passes true to IxdeTraTheme.
    IxdeTraTheme(true) {
        SeasonHeaderItem(
            title = "Bonus",
            subTitle = "17 episodes",
            image = "https://files.podcasts.example/img/cover-square.jpg"
        )
    }
}
