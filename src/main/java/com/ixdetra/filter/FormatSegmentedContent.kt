/*
 * Renders the format filter as a segmented control labelled from a string array, preselecting the
 * view model's current format and reporting taps by index.
 */
package com.ixdetra.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import com.ixdetra.home.R
import com.belririx.design.components.SegmentedView
import com.belririx.design.gridMultiple

internal class FormatSegmentedContent(private val viewModel: AllFiltersViewModel) {
    /**
     * Preselection uses the enum ordinal, so the label order must match the enum order.
     */
    @Composable
    operator fun invoke() = SegmentedView(
        modifier = Modifier.padding(top = gridMultiple(2)),
        items = stringArrayResource(R.array.all_filters_format).toList(),
        defaultSelectedItemIndex = viewModel.selectedFormatFilter.value.ordinal,
        onItemSelection = FormatFilterSelectedAction(viewModel)
    )
}
