/*
 * Wraps Header with a GoBackButton wired to goBack fixed in its left slot, while the modifier and
 * the optional center and right slots pass through unchanged.
 */
package com.belririx.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun HeaderWithBackButton(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    centerComponent: @Composable (() -> Unit)? = null,
    rightComponent: @Composable (() -> Unit)? = null
) {
    Header(
        modifier = modifier,
        leftComponent = { GoBackButton(goBack) },
        centerComponent = centerComponent,
        rightComponent = rightComponent
    )
}
