/*
 * Holds the onboarding checklist as a StateFlow and sends one-shot navigation events through a
 * SharedFlow. The list is loaded from the repository once when the view model is created. Each tap
 * toggles the visibility of the item with a matching id. Next saves the whole current list and
 * then navigates to Home, while Later navigates without saving.
 */
package com.ixdetra.onboarding.checklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChecklistConfigViewModel @Inject constructor(
    private val checkListRepository: CheckListRepository,
): ViewModel() {

    /**
     * With no replay or extra buffer, an event emitted while no collector is active is dropped.
     */
    private val _navigation: MutableSharedFlow<ChecklistConfigNavigation> = MutableSharedFlow()
    val navigation: SharedFlow<ChecklistConfigNavigation> = _navigation.asSharedFlow()

    private val _checklistElements: MutableStateFlow<List<CheckListData>> = MutableStateFlow(emptyList())
    val checklistElements: StateFlow<List<CheckListData>> = _checklistElements.asStateFlow()

    init {
        loadChecklistElements()
    }

    private fun loadChecklistElements() {
        viewModelScope.launch {
            val list = checkListRepository.getCheckList()
            // A null result skips the emit, so the list keeps its current value, which is empty at
            // start.
            list?.let {
                _checklistElements.emit(list)
            }
        }
    }

    fun selectChecklistElements(checkListData: CheckListData) {
        viewModelScope.launch {
            val newChecklistElements = _checklistElements.value.map {
                if (checkListData.id == it.id) {
                    // The new value is the negation of the passed item's isVisible, so a stale
                    // item from the UI sets the opposite of that stale value.
                    it.copy(isVisible = !checkListData.isVisible)
                } else {
                    it
                }
            }
            _checklistElements.value = newChecklistElements
        }
    }

    fun onNextClicked() {
        viewModelScope.launch {
            // The selection is saved before leaving for Home.
            checkListRepository.insert(_checklistElements.value)
            _navigation.emit(ChecklistConfigNavigation.Next)
        }
    }

    fun onLaterClicked() {
        viewModelScope.launch {
            _navigation.emit(ChecklistConfigNavigation.Later)
        }
    }
}
