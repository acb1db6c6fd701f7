/*
 * Keeps a reusable composable lambda that draws the shared toolbar flat, with zero elevation and a
 * transparent background.
 */
package com.ixdetra.onboarding.checklist

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belririx.design.components.IxdeTraToolbar

internal object ComposableSingletons {
    /* Helper composable lambda for storing lambda expressions */
    val lambda_1: @Composable () -> Unit = { IxdeTraToolbar(elevation = 0.dp, backgroundColor = Color.Transparent) }
}
