/*
 * Holds reusable composable lambdas for the sobriety anniversary screen: a Share icon tinted with
 * the theme's tertiary color, and two that render ScreenContent for a one-year anniversary with a
 * no-op callback.
 */
package com.ixdetra.sobrietyanniversary

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.belririx.data.model.AnniversaryType

internal object `ComposableSingletons$SobrietyAnniversaryScreenKt` {
    internal val `lambda-1`: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.tertiary
        )
    }

    internal val `lambda-2`: @Composable (() -> Unit) = {
        ScreenContent(AnniversaryType.Years(1), {})
    }

    /**
     * Same content as lambda-2; both fix the anniversary at Years(1).
     */
    internal val `lambda-3`: @Composable (() -> Unit) = {
        ScreenContent(AnniversaryType.Years(1), {})
    }
}
