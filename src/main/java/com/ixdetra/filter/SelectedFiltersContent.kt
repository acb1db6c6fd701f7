/*
 * Emits one SelectedFilterCard per selected filter, showing its title; each card's close icon
 * passes that filter to the shared removal callback, and an empty list draws no cards.
 */
package com.ixdetra.filter

import androidx.compose.runtime.Composable
import com.belririx.data.model.filters.Filter

internal class SelectedFiltersContent(
    private val selectedFilters: List<Filter>,
    private val onCloseIconClicked: (Filter) -> Unit
) {
    @Composable
    operator fun invoke(): Unit =
        selectedFilters.forEach { filter ->
            SelectedFilterCard(
                text = filter.title,
                onCloseIconClicked = RemoveFilterAction(onCloseIconClicked, filter)
            )
        }
}
