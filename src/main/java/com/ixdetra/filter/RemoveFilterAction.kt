/*
 * Binds one filter to a removal callback, yielding a no-argument click handler.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.Filter

internal class RemoveFilterAction(
    private val onCloseIconClicked: (Filter) -> Unit,
    private val filter: Filter
): () -> Unit {
    override fun invoke() = onCloseIconClicked(filter)
}
