/*
 * Implements the checklist repository by handing each call to the local data source, converting
 * CheckListData to entities on writes and back to CheckListData on reads. The Flow methods convert
 * each emitted list item by item, so observers get model objects. The state reset first reads the
 * current snapshot through getCheckList and then writes each item back in turn.
 */
package com.belririx.data.repository

import com.belririx.data.mapper.toCheckListData
import com.belririx.data.mapper.toCheckListEntity
import com.belririx.data.model.CheckListData
import com.belririx.persistence.datasource.CheckListLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CheckListRepositoryImpl @Inject constructor(
    private val checkListLocalDataSource: CheckListLocalDataSource
) : CheckListRepository {

    override suspend fun insert(checkListData: List<CheckListData>) {
        checkListLocalDataSource.insertCheckList(checkListData.map {
            it.toCheckListEntity()
        })
    }

    override suspend fun insert(checkListItem: CheckListData) {
        checkListLocalDataSource.insertCheckListItem(checkListItem.toCheckListEntity())
    }

    override suspend fun getCheckList(): List<CheckListData>? {
        // A null result from the data source stays null rather than becoming an empty list.
        return checkListLocalDataSource.getCheckList()?.map {
            it.toCheckListData()
        }
    }

    override suspend fun getCheckListFlow(): Flow<List<CheckListData>> {
        // The conversion runs on every emission, so each update yields a newly converted list.
        return checkListLocalDataSource.getCheckListFlow().map { checkListList ->
            checkListList.map {
                it.toCheckListData()
            }
        }
    }

    override suspend fun getUserCheckListFlow(userId: String): Flow<List<CheckListData>> {
        return checkListLocalDataSource.getUserCheckListFlow(userId).map { checkListList ->
            checkListList.map {
                it.toCheckListData()
            }
        }
    }

    override suspend fun deleteCheckListItem(id: String) {
        checkListLocalDataSource.deleteCheckListItem(id)
    }

    override suspend fun clearCheckList() {
        checkListLocalDataSource.clearChecklist()
    }

    override suspend fun clearCheckListState() {
        // Returns without writing when the stored list is null; an empty list also leads to no
        // writes.
        val checkList = getCheckList() ?: return

        // Resets the checked flag of every stored item
        checkList.forEach {
            // Each item is written back on its own, with only isCompleted changed from the stored
            // copy.
            checkListLocalDataSource.clearChecklistState(it.copy(isCompleted = false).toCheckListEntity())
        }

    }

}
