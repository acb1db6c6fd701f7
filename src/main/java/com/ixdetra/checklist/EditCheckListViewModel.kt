/*
 * Backs a screen for editing a check list. On creation it reads the current user's id and collects
 * check list items from the repository, merging the user's items with the shared list when a user
 * is signed in. Each emission is deduplicated into checkListItems, from which the visible list,
 * the invisible list and the reset-defaults flag are derived. Visibility and deletion edits change
 * checkListItems in memory, recompute the derived lists and write the whole list back. Adding
 * items, deleting non-default items and resetting go straight to the repository.
 */
package com.ixdetra.checklist

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.utils.emptyString
import com.belririx.data.model.CheckListData
import com.belririx.data.model.DeleteDialogState
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.authentication.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class EditCheckListViewModel @Inject constructor(
    private val checkListRepository: CheckListRepository,
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Holds the delete confirmation dialog, which is whether it shows, the id of the item to
     * remove and the title, as set by showDialog.
     */
    val isDialogVisible = MutableStateFlow(DeleteDialogState<String>())

    private val _newItemValue = MutableStateFlow(emptyString())
    val newItemValue: StateFlow<String> = _newItemValue.asStateFlow()

    private val checkListItems = MutableStateFlow<List<CheckListData>>(emptyList())
    val visibleCheckListItems = MutableStateFlow<List<CheckListData>>(emptyList())
    val invisibleCheckListItems = MutableStateFlow<List<CheckListData>>(emptyList())

    private val _resetDefaultsVisibility = MutableStateFlow(false)
    val resetDefaultsVisibility: StateFlow<Boolean> = _resetDefaultsVisibility.asStateFlow()

    /**
     * Stays null when no user is signed in; edited and new items are stamped with this value.
     */
    private val userId = MutableStateFlow<String?>(null)

    init {
        collectCheckList()
    }

    private fun collectCheckList() {
        viewModelScope.launch {
            userId.value = authRepository.getUser()?.id
            // Signed-in users see their own items merged with the shared check list;
            // otherwise only the shared check list is collected.
            userId.value?.let { userId ->
                checkListRepository.getUserCheckListFlow(userId)
                    .collectLatest {
                        // The user's flow items come first, followed by a one-time read of the
                        // shared list, where a null result counts as empty.
                        val listToPrepare = it.plus(checkListRepository.getCheckList() ?: emptyList())
                        prepareCheckList(listToPrepare)
                    }
            } ?: run {
                checkListRepository.getCheckListFlow()
                    .collectLatest { prepareCheckList(it) }
            }
        }
    }

    private suspend fun prepareCheckList(checkList: List<CheckListData>) {
        // distinct drops only items that are equal to an earlier one, so two copies of the same
        // shared item are kept once.
        checkListItems.emit(checkList.distinct())
        updateLists()
        // The reset option is offered as long as at least one item is flagged as deleted.
        _resetDefaultsVisibility.value = checkListItems.value.any { it.isDeleted }
    }

    private suspend fun updateLists() {
        // Deleted items are excluded from both lists, so an item is in the visible list, the
        // invisible list or neither.
        visibleCheckListItems.emit(checkListItems.value.filter { it.isVisible && !it.isDeleted })
        invisibleCheckListItems.emit(checkListItems.value.filter { !it.isDeleted }.filter { !it.isVisible })
    }

    private fun changeCheckListItemDeletionState(id: String, delete: Boolean) {
        viewModelScope.launch {
            checkListItems.value = checkListItems.value.map { data ->
                data.takeIf { it.id == id }?.copy(userId = userId.value, isDeleted = delete) ?: data
            }
            // The save launches its own coroutine, so the repository write is not awaited before
            // the lists are refreshed.
            saveCheckListVisibilityConfiguration()
            updateLists()
        }
    }

    fun showDialog(
        show: Boolean,
        itemIdToRemove: String? = null,
        title: String = emptyString()
    ) {
        isDialogVisible.value = DeleteDialogState(show, itemIdToRemove, title)
    }

    fun changeItemVisibilityState(id: String, isVisible: Boolean) {
        viewModelScope.launch {
            checkListItems.value = checkListItems.value.map { data ->
                data.takeIf { it.id == id }?.copy(userId = userId.value, isVisible = !isVisible)
                    ?: data
            }
            updateLists()
            saveCheckListVisibilityConfiguration()
        }
    }

    fun updateNewItemValue(value: String) {
        _newItemValue.value = value
    }

    fun resetToDefaults() {
        viewModelScope.launch {
            // Every current item, including the visible and hidden ones, is restored with
            // isDeleted false, and the repository is cleared before it is refilled.
            checkListItems.value.map {
                it.copy(isDeleted = false)
            }.also {
                checkListRepository.clearCheckList()
                checkListRepository.insert(it)
            }
        }
    }

    fun addCheckListItem() {
        viewModelScope.launch {
            val checkListData = CheckListData(
                userId = userId.value,
                title = newItemValue.value.replaceFirstChar { it.uppercase() },
                isVisible = false,
                isDefault = false,
            )

            checkListRepository.insert(checkListData)
            _newItemValue.value = emptyString()
        }
    }

    fun removeCheckListItem(id: String) {
        viewModelScope.launch {
            // An id that is not in the current list makes this do nothing.
            val itemToRemove = checkListItems.value.find { it.id == id } ?: return@launch

            // Default items are only flagged as deleted so they can be restored later.
            if (itemToRemove.isDefault) {
                changeCheckListItemDeletionState(itemToRemove.id, true)
            } else {
                checkListRepository.deleteCheckListItem(id)
            }

            updateLists()
        }
    }

    fun saveCheckListVisibilityConfiguration() {
        viewModelScope.launch {
            checkListRepository.insert(checkListItems.value)
        }
    }

    fun rearrangeVisibleItems(from: Int, to: Int) {
        viewModelScope.launch {
            // The whole list takes the new order of the visible items, so Done saves it.
            val currentList = visibleCheckListItems.value.toMutableStateList()
            currentList.move(from, to)
            visibleCheckListItems.emit(currentList)
            // The visible items come first in their new order and every other item follows, so
            // visible [B, A] with hidden C gives [B, A, C].
            checkListItems.value = currentList + checkListItems.value.filterNot { it in currentList }
        }
    }
}
