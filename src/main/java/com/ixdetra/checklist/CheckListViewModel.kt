/*
 * Holds the state of a check-list screen and its one-shot navigation events. On creation it reads
 * the current user, then keeps collecting either that user's check-list flow, merged with the
 * default list, or the default list's flow alone. Each emission is filtered and published through
 * checkList. Toggling an item rewrites the list in memory, recounts completed items and writes the
 * whole list back through the repository.
 */
package com.ixdetra.checklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.authentication.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class CheckListViewModel @Inject constructor(
    internal val checkListRepository: CheckListRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    // Navigation event
    private val _navigation = MutableSharedFlow<CheckListNavigation>()
    /**
     * With no replay, an event emitted while nothing is collecting is dropped.
     */
    val navigation = _navigation.asSharedFlow()

    private var _checkList = MutableStateFlow<List<CheckListData>>(listOf())
    val checkList = _checkList.asStateFlow()

    val numberOfCompletedItems = MutableStateFlow(0)

    private val userId = MutableStateFlow<String?>(null)

    init {
        loadCheckList()
    }

    /* Page Data */

    fun checkItem(id: String, isChecked: Boolean) {
        // Assigning a new list makes the state flow emit; only the item whose id matches is
        // replaced, stamped with the current userId, which is still null until loadCheckList has
        // read the user.
        _checkList.value = _checkList.value.map { data ->
            if (id == data.id) {
                data.copy(
                    userId = userId.value,
                    isCompleted = isChecked
                )
            } else {
                data
            }
        }
        // Recounted from the updated list, e.g. three items with two completed gives 2.
        numberOfCompletedItems.value = checkList.value.filter { it.isCompleted }.size
        saveCheckList()
    }

    /**
     * Loads the signed-in user's check list merged with the default check list,
     * or only the default check list when there is no user.
     * */
    fun loadCheckList() {
        viewModelScope.launch {
            userId.value = authRepository.getUser()?.id

            // collectLatest keeps this coroutine running for as long as the flow emits, and the
            // default list is fetched again for every emission.
            userId.value?.let { id ->
                checkListRepository.getUserCheckListFlow(id).collectLatest { userCheckList ->
                    checkListRepository.getCheckList().orEmpty().plus(userCheckList).also { allData ->
                        prepareCheckList(allData)
                    }
                }
            } ?: run {
                checkListRepository.getCheckListFlow().collectLatest {
                    prepareCheckList(it)
                }
            }
        }
    }

    /**
     * Publishes the visible, distinct items of a non-empty list and recounts the completed items.
     */
    internal suspend fun prepareCheckList(checkList: List<CheckListData>) {
        // An empty input keeps the items already shown, but the count is still recomputed from
        // them.
        if (checkList.isNotEmpty()) {
            // distinct compares whole items, so two entries with the same id but a different
            // completion state both stay.
            _checkList.emit(checkList.filter { it.isVisible }.distinct())
        }
        numberOfCompletedItems.value = this.checkList.value.filter { it.isCompleted }.size
    }

    private fun saveCheckList() {
        viewModelScope.launch {
            // The whole current list is saved, not just the changed item.
            checkListRepository.insert(_checkList.value)
        }
    }

    /* Navigation */

    fun openEditCheckList() {
        viewModelScope.launch {
            _navigation.emit(CheckListNavigation.Edit)
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            _navigation.emit(CheckListNavigation.Back)
        }
    }
}
