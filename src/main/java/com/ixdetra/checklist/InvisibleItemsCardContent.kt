/*
 * Shows the hidden checklist items as a padded lazy list with no drag handling. Tapping a row asks
 * the view model to change that item's visibility. The delete action asks the view model to show a
 * dialog for that item's id, using the given title.
 */
package com.ixdetra.checklist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.belririx.data.model.CheckListData
import com.belririx.design.components.DragElementGrid
import com.belririx.design.gridMultiple

@Composable
internal fun ColumnScope.InvisibleItemsCardContent(
    invisibleCheckItems: State<List<CheckListData>>,
    viewModel: EditCheckListViewModel,
    deleteDialogTitle: String
) {
    LazyColumn(
        modifier = Modifier.padding(
            start = gridMultiple(factor = 2),
            top = gridMultiple(factor = 2),
            end = gridMultiple(factor = 2)
        )
    ) {
        // Reading the State value here rebuilds the rows whenever the hidden items change.
        val listToSort = invisibleCheckItems.value

        // No key is given, so rows are keyed by position, and each row gets a null content type.
        items(listToSort.size, null,
            ItemKeyFunction({ null }, listToSort)
        ) {
            val invisibleCheckItem = listToSort[it]
            // Both callbacks capture this row's id. Delete calls showDialog with true, that id and
            // the passed dialog title.
            DragElementGrid(
                title = invisibleCheckItem.title,
                isVisible = invisibleCheckItem.isVisible,
                onItemClicked = {
                    viewModel.changeItemVisibilityState(invisibleCheckItem.id, invisibleCheckItem.isVisible)
                },
                onDeleteClicked = {
                    viewModel.showDialog(true, invisibleCheckItem.id, deleteDialogTitle)
                }
            )
        }
    }
}
