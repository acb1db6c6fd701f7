/*
 * Holds one shared composable lambda that draws a header titled "Season".
 */
package com.ixdetra.podcasts.composable

import androidx.compose.runtime.Composable

internal object PodcastHeaderItemComposableSingletons {
    val lambda1: @Composable (() -> Unit) = { PodcastHeaderItem(title = "Season") }
}
