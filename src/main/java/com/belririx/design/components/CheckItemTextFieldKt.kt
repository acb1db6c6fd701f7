/*
 * Stores one composable lambda that draws the Add icon, tinted with the theme's tertiary color.
 */
package com.belririx.design.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt", "ComposableNaming", "ComposableLambdaParameterNaming", "MagicNumber")
object `ComposableSingletons$CheckItemTextFieldKt` {
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        // The null content description means screen readers get no label from this icon itself.
        Icon(Icons.Default.Add, null, tint = MaterialTheme.colorScheme.tertiary)
    }
}
