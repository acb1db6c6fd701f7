/*
 * Handles a click on one speed menu entry: it marks that entry's index as selected, closes the
 * menu, then passes the chosen speed to the caller's callback.
 */
package com.ixdetra.app.presentation.podcast

import androidx.compose.runtime.MutableState

private class SpeedDropDownMenuSelect (
        private val index: Int,
        private val onSpeedSelected: Function1<Float, Unit>,
        private val item: Float,
        private val selectedIndex: MutableState<Int>,
        private val expanded: MutableState<Boolean>
        ) : Function0<Unit> {
    override fun invoke() {
        selectedIndex.value = index
        expanded.value = false
        onSpeedSelected(item)
    }
}
