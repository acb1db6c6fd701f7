/*
 * Keeps one composable lambda with a RowScope receiver, so it can only be invoked inside a Row
 * scope. It lays out a left-arrow image, a gap and the localized back label in that order.
 */
package com.belririx.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belririx.design.R
import com.belririx.design.gridMultiple

@Suppress("ktlint", "detekt", "ComposableNaming", "ComposableLambdaParameterNaming", "MagicNumber")
object `ComposableSingletons$GoBackButtonKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = @Composable {
        // The image's content description comes from a string resource, so it follows the app's
        // locale.
        Image(painter = painterResource(R.drawable.ic_arrow_left), contentDescription = stringResource(id = R.string.arrow_left))
        // Horizontal padding on an empty Spacer applies to both sides, so the gap is twice
        // gridMultiple(2.0).
        Spacer(modifier = Modifier.padding(horizontal = gridMultiple(2.0)))
        // The label uses the current MaterialTheme's primaryContainer color and bodySmall style.
        Text(
            text = stringResource(R.string.back),
            color = MaterialTheme.colorScheme.primaryContainer,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
