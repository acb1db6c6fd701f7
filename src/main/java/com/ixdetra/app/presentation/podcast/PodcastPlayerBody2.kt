/*
 * Supplies a swipe threshold function for Material's experimental swipe API that ignores the from
 * and to states and always returns a fractional threshold of 0.34.
 */
package com.ixdetra.app.presentation.podcast

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
private object PodcastPlayerBody2 : Function2<Int, Int, ThresholdConfig> {
    override fun invoke(from: Int, to: Int): ThresholdConfig {
        return FractionalThreshold(0.34f)
    }
}
