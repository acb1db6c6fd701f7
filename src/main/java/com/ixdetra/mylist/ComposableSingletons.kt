package com.ixdetra.mylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belririx.design.components.IxdeTraToolbar

/**
 * Keeps the my-list toolbar lambda in one object, so every caller shares the same instance.
 */
internal object ComposableSingletons {
    /* Helper composable lambda for storing lambda expressions */
    val lambda_1: @Composable () -> Unit = { IxdeTraToolbar(title = stringResource(R.string.my_list)) }
}
