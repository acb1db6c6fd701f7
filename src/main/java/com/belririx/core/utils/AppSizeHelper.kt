/*
 * Contract for a persisted article size multiplier observed as a StateFlow, with an allowed range
 * and a suspending save.
 */
package com.belririx.core.utils

import kotlinx.coroutines.flow.StateFlow
import kotlin.ranges.ClosedFloatingPointRange

interface AppSizeHelper {
    val savedArticleSizeMultiplier: StateFlow<Float>

    val articleSizeMultiplierRange: ClosedFloatingPointRange<Float>

    suspend fun saveArticleSizeMultiplier(articleSizeMultiplier: Float)
}
