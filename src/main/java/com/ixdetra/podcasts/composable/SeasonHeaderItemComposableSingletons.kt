/*
 * Holds two composable lambdas, each drawing a season header with a fixed title, an episode-count
 * subtitle and an artwork image URL; as object properties, each lambda is built once and shared.
 */
package com.ixdetra.podcasts.composable

import androidx.compose.runtime.Composable

internal object SeasonHeaderItemComposableSingletons {
    val lambda1: @Composable (() -> Unit) = {
        SeasonHeaderItem(
            title = "Season 4",
            subTitle = "9 Episodes",
            image = "https://artwork.captivate.fm/0ad84761-e27d-40a0-be3f-982e28f5cf" +
                    "ed/NA7eDTnRxVFYjt4qJyGSFDog.jpeg"
        )
    }

    /**
     * Passes the same arguments as lambda1, so both draw an identical header.
     */
    val lambda2: @Composable (() -> Unit) = {
        SeasonHeaderItem(
            title = "Season 4",
            subTitle = "9 Episodes",
            image = "https://artwork.captivate.fm/0ad84761-e27d-40a0-be3f-982e28f5cf" +
                    "ed/NA7eDTnRxVFYjt4qJyGSFDog.jpeg"
        )
    }
}
