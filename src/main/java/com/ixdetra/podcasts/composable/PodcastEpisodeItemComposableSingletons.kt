package com.ixdetra.podcasts.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.belririx.design.lightGray

/**
 * Each lambda is an object property, so it is built once and shared. In lambda1 a failed load
 * shows a light gray box, loading the progress indicator; other states draw the image.
 */
internal object PodcastEpisodeItemComposableSingletons {
    /**
     * [SubcomposeAsyncImageScope] content for [SubcomposeAsyncImage] in [PodcastEpisodeItem].
     */
    val lambda1: @Composable (SubcomposeAsyncImageScope.() -> Unit) =
        { ->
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

    /**
     * Fixed sample episode: no progress, no image and click handlers that do nothing.
     */
    val lambda2: @Composable (() -> Unit) = {
        PodcastEpisodeItem(
            id = "6a3b3e8d-f2a3-4956-9f97-3e5c119230aa",
            title = "The God of Our Experience [Season 4, Episode 9]",
            description = "Rev. Pat Sample, a Class A Trustee Emeritus (non-alcoholic), talks " +
                    "with Alex and Jordan about how his...",
            episodeTimeLeft = "23 min left",
            episodeProgress = 0f,
            date = "Feb 27, 2023",
            onPlayButtonAction = {},
            onShareButtonAction = {},
            onClickAction = {}
        )
    }
}
