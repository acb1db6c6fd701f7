/*
 * Draws a screen for editing a checklist whose items are split into enabled and disabled groups,
 * with all state held in EditCheckListViewModel and read here through collected flows. User
 * actions go straight back to the model: dragging reorders enabled items through
 * rearrangeVisibleItems, the bottom text field updates and adds a new item, and one shared alert
 * dialog confirms either removing an item or resetting to defaults. Which action the dialog
 * confirms depends on whether its state carries an item id. The enabled-items card receives the
 * drag state, a remembered job holder and this screen's coroutine scope.
 */
package com.ixdetra.checklist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.ixdetra.home.R
import com.belririx.design.components.IxdeTraToolbar
import com.belririx.design.components.CheckItemTextField
import com.belririx.design.components.CustomAlertDialog
import com.belririx.design.gridMultiple
import com.belririx.design.lightGray
import kotlinx.coroutines.Job

@Composable
fun EditCheckListScreen(
    navController: NavController,
    model: EditCheckListViewModel = hiltViewModel()
) {
    // Delegated reads recompose the screen whenever the dialog state changes; it supplies the
    // title, visibility and optional item id the dialog uses.
    val deleteDialogState by model.isDialogVisible.collectAsState()
    val newItemValue by model.newItemValue.collectAsState()
    // Both item lists stay as State objects rather than delegated values, so they can be passed
    // whole to the card composables, which read .value themselves.
    val visibleCheckItems = model.visibleCheckListItems.collectAsState()
    val invisibleCheckItems = model.invisibleCheckListItems.collectAsState()
    val isResetToDefaultsListVisible by model.resetDefaultsVisibility.collectAsState()
    // stringResource is composable and cannot be called inside click lambdas, so both messages are
    // resolved here and passed down as plain strings.
    val resetDefaultsMessage = stringResource(R.string.reset_defaults_warning)
    val deleteItemDialogTitle = stringResource(R.string.delete_dialog_warning)
    val coroutineScope = rememberCoroutineScope()
    // The holder is remembered so a Job stored in it survives recomposition; null means no job is
    // held.
    val overscrollJob = remember { mutableStateOf<Job?>(null) }
    // Indices from a drag go straight to the model; moving the item at index 0 to index 2 calls
    // rearrangeVisibleItems(0, 2).
    val dragDropListState = rememberDragDropListState(onMove = { from, to -> model.rearrangeVisibleItems(from, to) })

    // The dialog is always composed; show toggles whether it appears, so one dialog serves both
    // delete and reset.
    CustomAlertDialog(
        title = deleteDialogState.title,
        confirmText = stringResource(R.string.ok),
        dismissString = stringResource(R.string.cancel),
        show = deleteDialogState.isVisible,
        onConfirmClick = {
            // Without a pending item the dialog confirms a reset to the defaults
            deleteDialogState.itemIdToRemove?.let { model.removeCheckListItem(it) }
                ?: model.resetToDefaults()
            model.showDialog(false)
        },
        onDismissClick = { model.showDialog(false) }
    )

    // The back button pops the navigation stack, while the right action is whatever DoneButton
    // draws for this model and controller.
    Scaffold(
        topBar = {
            IxdeTraToolbar(
                title = stringResource(R.string.check_list),
                onBackButtonClicked = { navController.popBackStack() },
                rightAction = { DoneButton(model, navController) }
            )
        }
    ) { padding ->
        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(gridMultiple(2))) {
            // This column takes 0.9 of the height and the text field below takes 0.1, so the field
            // keeps a fixed share at the bottom.
            Column(
                modifier = Modifier.weight(0.9f)
            ) {
                Text(
                    stringResource(R.string.edit_checklist),
                    modifier = Modifier.padding(vertical = gridMultiple(1)),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Text(
                    stringResource(R.string.edit_checklist_description),
                    color = lightGray,
                    style = MaterialTheme.typography.bodyMedium
                )

                // SpaceBetween puts the Enabled label at the start and the reset link, when shown,
                // at the far end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = gridMultiple(1)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.enabled),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold
                        ),
                        textAlign = TextAlign.End
                    )

                    // The reset link appears only while the model's resetDefaultsVisibility flow
                    // is true.
                    if (isResetToDefaultsListVisible) {
                        // ResetDefaultsAction runs during composition, and its result is used as
                        // the click handler, so it must return a () -> Unit.
                        Text(
                            text = stringResource(R.string.reset_defaults),
                            modifier = Modifier.clickable(onClick = ResetDefaultsAction(model, resetDefaultsMessage)),
                            color = MaterialTheme.colorScheme.onTertiary,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                fontWeight = FontWeight.SemiBold
                            ),
                            textAlign = TextAlign.End
                        )
                    }
                }
                // An empty list drops its card. When both cards are present, each has weight 0.4
                // and they split the leftover height equally. When only one is present, it takes
                // all of that height, since weights are shared only among weighted children.
                if (visibleCheckItems.value.isNotEmpty()) {
                    Card(
                        modifier = Modifier
                            .weight(0.4f)
                            .padding(vertical = gridMultiple(1)),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // The drag state, job holder and scope built above are handed to this card
                        // only; the disabled card gets none of them.
                        EditCheckListCardContent(
                            dragDropListState,
                            overscrollJob,
                            coroutineScope,
                            visibleCheckItems,
                            model
                        )
                    }
                }

                // The Disabled header is always drawn, even when no disabled items exist.
                Text(
                    text = stringResource(R.string.disabled),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.End
                )
                if (invisibleCheckItems.value.isNotEmpty()) {
                    Card(
                        modifier = Modifier
                            .weight(0.4f)
                            .padding(vertical = gridMultiple(1)),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // The precomputed delete title goes to the disabled items card.
                        InvisibleItemsCardContent(
                            invisibleCheckItems,
                            model,
                            deleteItemDialogTitle
                        )
                    }
                }
            }

            // Typing updates the model's newItemValue, which flows back into value, and the
            // keyboard's done action calls addCheckListItem.
            CheckItemTextField(
                modifier = Modifier.weight(0.1f),
                placeholder = stringResource(R.string.checklist_new_item_placeholder),
                value = newItemValue,
                onValueChange = model::updateNewItemValue,
                onDone = model::addCheckListItem
            )
        }
    }
}
