/*
 * Declares suspend operations for inserting, reading, observing and deleting checklist items,
 * including a per-user stream and a reset of completion state.
 */
package com.belririx.data.repository

import com.belririx.data.model.CheckListData
import kotlinx.coroutines.flow.Flow

interface CheckListRepository {
    suspend fun insert(checkListData: List<CheckListData>)
    suspend fun insert(checkListItem: CheckListData)
    /**
     * Can return null, which callers must handle apart from an empty list.
     */
    suspend fun getCheckList(): List<CheckListData>?
    suspend fun getCheckListFlow(): Flow<List<CheckListData>>
    suspend fun getUserCheckListFlow(userId: String): Flow<List<CheckListData>>
    suspend fun deleteCheckListItem(id: String)
    suspend fun clearCheckList()
    /**
     * Keeps every item but sets isCompleted to false on each.
     */
    suspend fun clearCheckListState()
}
