package com.belririx.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A row of three slots: left at the start, center in the middle, right at the end. The side slots
 * share the same weight, so the center stays centred whichever side is empty.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    leftComponent: @Composable (() -> Unit)? = null,
    centerComponent: @Composable (() -> Unit)? = null,
    rightComponent: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.weight(0.3f), horizontalArrangement = Arrangement.Start) {
            leftComponent?.invoke()
        }
        Row(modifier = Modifier.weight(0.7f), horizontalArrangement = Arrangement.Center) {
            centerComponent?.invoke()
        }
        Row(modifier = Modifier.weight(0.3f), horizontalArrangement = Arrangement.End) {
            rightComponent?.invoke()
        }
    }
}
