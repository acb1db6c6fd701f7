/*
 * Renders a tab's body, either as a caller-supplied list composable or as a default lazy list
 * inside ListWithRightComponent. The default path shows the rows of `data` through `itemContent`,
 * or a centered icon and message when `data` is empty. One remembered lazy list state is shared by
 * the wrapper and the LazyColumn, so both see the same scroll position.
 */
package com.belririx.design.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belririx.design.R
import com.belririx.design.components.ListWithRightComponent
import com.belririx.design.gridMultiple

@Composable
fun <T> TabContentScreen(
    data: List<T>,
    itemContent: (@Composable (T) -> Unit)? = null,
    listComponent: (@Composable () -> Unit)? = null,
    rightListComponent: (@Composable () -> Unit)? = null,
    showScrollBar: Boolean = true,
) {

    // The state is remembered on every composition, even when `listComponent` is used and the
    // state goes unused.
    val state = rememberLazyListState()
    // A provided list component replaces the default list with scroll bar.
    if (listComponent != null) {
        // In this branch `data`, `itemContent`, `rightListComponent` and `showScrollBar` are all
        // ignored.
        listComponent()
    } else {
        ListWithRightComponent(
            scrollableState = state,
            showScrollBar = showScrollBar,
            modifier = Modifier.padding(top = gridMultiple(4.0)),
            rightListComponent = rightListComponent
        ) {
            // Only this emptiness check chooses between the list and the empty-state placeholder.
            if (data.isNotEmpty()) {
                LazyColumn(
                    state = state,
                    contentPadding = PaddingValues(bottom = gridMultiple(4.0)),
                    verticalArrangement = Arrangement.spacedBy(gridMultiple(3.0)),
                ) {
                    // Rows are built by index, so three items give indices 0, 1 and 2, each passed
                    // as `data[it]`. A null `itemContent` makes every row render nothing, and the
                    // constant null content type puts all rows in one type.
                    items(data.size, contentType = { null }) {
                        itemContent?.invoke(data[it])
                    }
                }
            } else {
                // The placeholder fills the space the wrapper gives and centers on both axes.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With a null content description, accessibility services skip the icon and
                    // rely on the text below.
                    Icon(
                        painter = painterResource(R.drawable.ic_contacts),
                        contentDescription = null,
                        modifier = Modifier.size(gridMultiple(14.0)),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                    // The text uses the same secondary color as the icon, so the two read as one
                    // unit.
                    Text(
                        stringResource(R.string.empty_list),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
