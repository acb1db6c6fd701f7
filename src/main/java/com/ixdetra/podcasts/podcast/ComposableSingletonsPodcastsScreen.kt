package com.ixdetra.podcasts.podcast

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixdetra.podcasts.R
import com.belririx.design.components.IxdeTraToolbar

/**
 * ComposableSingletonsPodcastsScreen.kt
 *
 * Compose singletons for the PodcastsScreen composable.
 *
 * Provides [lambda_1]: the IxdeTraToolbar with the podcasts title.
 */
internal object ComposableSingletonsPodcastsScreen {
    /**
     * Stored once in an object so every caller shares one lambda; the title is read from resources
     * on each composition.
     */
    val lambda_1: @Composable () -> Unit = {
        IxdeTraToolbar(
            title = stringResource(R.string.podcasts),
        )
    }
}
