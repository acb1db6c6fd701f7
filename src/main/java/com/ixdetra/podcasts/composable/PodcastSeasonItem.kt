/*
 * Draws one tappable row for a podcast season, with remote artwork on the left, a title over a
 * subtitle in the middle and a grey chevron on the right. A tap anywhere inside the row's padding
 * calls the caller's onClickAction, and no state is kept between recompositions. The preview
 * function renders the row with sample values.
 */
package com.ixdetra.podcasts.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixdetra.podcasts.R
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

@Composable
fun PodcastSeasonItem(
    title: String,
    subTitle: String,
    image: String?,
    onClickAction: () -> Unit,
) {
    // Padding comes before background in the chain, so the background fills only the area inside
    // the padding, not the whole fixed-height slot.
    val modifier =
        Modifier
            .fillMaxWidth()
            .height(gridMultiple(19))
            .padding(gridMultiple(2))
            .background(MaterialTheme.colorScheme.background)

    // Clickable is appended after the padding and background, so the touch target and its ripple
    // cover only the inner padded area.
    Row(
        modifier = modifier.clickable { onClickAction() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The shadow, background and clip all use the same rounded shape, so the artwork's shadow
        // and corners match.
        val modifier2 = Modifier
            .shadow(elevation = gridMultiple(1), shape = RoundedCornerShape(gridMultiple(2)), clip = true)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(gridMultiple(2)))
            .clip(RoundedCornerShape(gridMultiple(2)))
            .align(Alignment.CenterVertically)

        // The current Context is read during composition because ImageRequest.Builder requires
        // one.
        val context = LocalContext.current
        // The disk cache key is built from the URL, so each distinct image gets its own cached file.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image)
                .headers(APP_IDENTIFIER_HEADER)
                .crossfade(true)
                .diskCacheKey("image_$image")
                .build(),
            contentDescription = "",
            modifier = modifier2,
        )

        // Weight 1f gives the text column whatever width is left after the image and icon are
        // measured, which keeps the chevron at the row's end.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .padding(gridMultiple(2)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style =
                    MaterialTheme.typography.headlineLarge.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = subTitle,
                color = lightGray,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        // The chevron is centred vertically, while the row itself aligns its children to the top.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_grey),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = lightGray,
        )
    }
}

/**
 * Passes the image URL positionally as the third argument, and the click action does nothing.
 */
@Preview
@Composable
fun PodcastSeasonItemPreview() {
    PodcastSeasonItem(
        title = "Season 4",
        subTitle = "9 Episodes",
        "https://artwork.captivate.fm/0ad84761-e27d-40a0-be3f-982e28f5cfed/NA7eDTnRxVFYjt4qJyGSFDog.jpeg",
        onClickAction = { },
    )
}
