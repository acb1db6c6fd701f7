package com.ixdetra.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.belririx.design.components.IxdeTraToolbar

/**
 * Toolbar lambda for the menu screen. It captures nothing, so a single
 * instance is created once and reused.
 */
object ComposableSingletonsMenuScreen {
    /**
     * The title is resolved through stringResource during composition, so it follows the current
     * locale.
     */
    internal val lambda1: @Composable () -> Unit = {
        IxdeTraToolbar(stringResource(R.string.menu))
    }
}
