/*
 * Holds three composable lambdas as fields of one object, so each is built once and then reused.
 * Two of them render BasicSearchView with callbacks that do nothing: one has an empty value and
 * the other has "Search" as both value and hint. The third draws a close icon sized by
 * gridMultiple(3).
 */
package com.belririx.design.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belririx.design.gridMultiple

@Suppress("ktlint", "detekt", "ComposableNaming", "ComposableLambdaParameterNaming", "MagicNumber")
object `ComposableSingletons$BasicSearchViewKt` {
    /**
     * The value is empty and no hint is passed, so BasicSearchView falls back on whatever defaults
     * it declares.
     */
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        BasicSearchView(
            value = "",
            onValueChange = {},
            callback = object : SearchViewCallback {
                override fun afterTextChanged(value: String) {}
                override fun onCancelSearchClick() {}
                override fun onSearchClick() {}
            }
        )
    }

    /**
     * The value is fixed and onValueChange ignores input, so the field keeps showing "Search".
     */
    internal val lambda_2: @Composable (() -> Unit) = @Composable {
        BasicSearchView(
            value = "Search",
            onValueChange = {
            },
            hint = "Search",
            callback = object : SearchViewCallback {
                override fun afterTextChanged(value: String) {}
                override fun onCancelSearchClick() {}
                override fun onSearchClick() {}
            }
        )
    }

    /**
     * A null content description leaves this icon unlabeled for screen readers.
     */
    internal val lambda_3: @Composable (() -> Unit) = @Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(gridMultiple(3))
        )
    }
}
