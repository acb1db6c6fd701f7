/*
 * Renders one podcast episode as a clickable list item: optional remote artwork next to a title of
 * up to two lines, a shortened description, a date and time-left label with a progress bar, then
 * play/stop and share icons, and a divider along the bottom. All data comes in as parameters and
 * every action goes out through a callback. The composable keeps no state of its own, so the
 * caller must recompose it with new values, such as a changed isPlaying or episodeProgress, to
 * update what is shown. A preview function wraps one sample item in the app theme.
 */
package com.ixdetra.podcasts.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.ixdetra.podcasts.R
import com.belririx.core.config.APP_IDENTIFIER_HEADER
import com.belririx.design.IxdeTraTheme
import com.belririx.design.components.TextViewWrapper
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray

/**
 * episodeProgress goes straight to LinearProgressIndicator, which draws fractions from 0f to 1f.
 * The date and episodeTimeLeft are joined with one space, so "12/23/2022" and "R: 15:30" render as
 * "12/23/2022 R: 15:30". Only the share callback receives id. The play and row-click callbacks
 * take no argument, so the caller's lambdas must capture which episode they belong to.
 */
@Composable
fun PodcastEpisodeItem(
    id: String,
    title: String,
    description : String,
    episodeTimeLeft : String,
    episodeProgress: Float,
    image: String? = null,
    date: String,
    onPlayButtonAction: () -> Unit,
    onShareButtonAction: (id: String) -> Unit,
    onClickAction: () -> Unit,
    isPlaying: Boolean = false
) {
    // The painter is chosen again on each recomposition: the stop drawable while isPlaying is
    // true, the play drawable otherwise.
    val playButton = when (isPlaying) {
        true -> painterResource(R.drawable.ic_stop_red)
        false -> painterResource(R.drawable.ic_play)
    }

    // This Box is the tap target for the whole item. The icons below have their own clickable
    // modifiers, which consume their taps, so tapping an icon runs that icon's callback and not
    // onClickAction.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = onClickAction)
    ) {
        Column(
            modifier = Modifier
                .padding(gridMultiple(2))
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // When image is null, both the artwork and the spacer after it are skipped, so the
                // title starts at the left edge. The request sends APP_IDENTIFIER_HEADER as
                // headers and uses the URL string itself as the disk cache key.
                image?.let { imageUrl ->
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .headers(APP_IDENTIFIER_HEADER)
                            .crossfade(true)
                            .diskCacheKey(image)
                            .build(),
                        contentDescription = title,
                        modifier = Modifier
                            .size(gridMultiple(8))
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit
                    ) {
                        // The slot content follows the painter state. It shows a spinner while
                        // loading and a light-gray block filling the image bounds on error. Every
                        // other state, including success, draws the loaded image.
                        when (painter.state) {
                            is AsyncImagePainter.State.Loading -> CircularProgressIndicator()
                            is AsyncImagePainter.State.Error -> Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(lightGray)
                            )
                            else -> SubcomposeAsyncImageContent()
                        }
                    }

                    // This fixed gridMultiple(2) gap separates the artwork from the title. It
                    // exists only when an image is present.
                    Box(
                        modifier = Modifier
                            .size(gridMultiple(2))
                            .align(Alignment.CenterVertically)
                    )
                }

                // weight(1f) gives the title all the width left after the artwork. Text longer
                // than two lines is cut off.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                    style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.SemiBold))
            }

            // The description is limited to two lines and ellipsized. Its vertical padding creates
            // the gap between the title row and the progress row.
            TextViewWrapper(
                modifier = Modifier
                    .padding(vertical = gridMultiple(2)),
                text = description,
                style = MaterialTheme.typography.headlineSmall.copy(color = lightGray),
                maxLines = 2,
                ellipsize = true,
            )

            // SpaceEvenly spreads the label and the progress bar across the row's width instead of
            // packing them together.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = gridMultiple(2)),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$date $episodeTimeLeft",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelSmall
                )
                // The track uses onBackground at 30% alpha, so the unfilled part stays visible
                // behind the filled portion.
                LinearProgressIndicator(
                    progress = episodeProgress,
                    modifier = Modifier.padding(start = gridMultiple(1)),
                    color = MaterialTheme.colorScheme.onTertiary,
                    trackColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)
                )
            }

            // SpaceBetween pushes play to the start edge and share to the end edge. The row's
            // height is fixed at gridMultiple(4), and each icon is centered vertically inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gridMultiple(4)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = playButton,
                    contentDescription = stringResource(R.string.play),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = onPlayButtonAction),
                    tint = MaterialTheme.colorScheme.onTertiary
                )

                // This is the only callback that receives the episode id.
                Icon(
                    painter = painterResource(id = com.belririx.design.R.drawable.ic_share),
                    contentDescription = stringResource(R.string.share),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = { onShareButtonAction(id) }),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
        // Box stacks its children, so aligning to BottomCenter draws the divider over the bottom
        // of the Column rather than adding a separate line below it.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color.LightGray)
        )
    }
}

/**
 * The preview shows a single non-playing item at half progress with empty callbacks. The image
 * loads only if the preview environment can reach the URL; otherwise the gray error block appears.
 */
@Composable
@Preview(showBackground = true)
fun PodcastEpisodeItemPreview() {
    IxdeTraTheme {
        Box{
            PodcastEpisodeItem(
                id = "5acfdfad-6bf0-4ff7-980b-892fa19dc15c",
                title = "This One is for the ladies",
                description = "This is the episode description. This is the episode description. This is the episode description. This is the episode description.",
                image = "https://plus.unsplash.com/premium_photo-1710491632653-3353df17fd6b?q=80&w=2832&auto=format&fit=crop&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxcL3RyZW5kaW5nP3ZlcnRpY2FsSXBob25lfDF8fHxlbnwwfHx8fHw%3D",
                date = "12/23/2022",
                episodeTimeLeft = "R: 15:30",
                episodeProgress = 0.5f,
                isPlaying = false,
                onPlayButtonAction = {},
                onShareButtonAction = {},
                onClickAction = {},
            )
            // With zero thickness and an unspecified color, this extra divider adds no visible
            // line over the item's own divider.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Color.LightGray),
                color = Color.Unspecified,
                thickness = 0.dp
            )
        }

    }
}
