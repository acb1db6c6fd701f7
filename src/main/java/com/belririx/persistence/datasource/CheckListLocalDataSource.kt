/*
 * Delegates checklist storage to CheckListDao, offering both observable streams and one-shot
 * snapshots of the list. Writes cover batch and single inserts, deletion by id, resetting one
 * item's state and clearing the whole table.
 */
package com.belririx.persistence.datasource

import com.belririx.persistence.dao.CheckListDao
import com.belririx.persistence.entities.CheckListEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CheckListLocalDataSource @Inject constructor(private val checkListDao: CheckListDao) {
    suspend fun insertCheckList(checkListEntities: List<CheckListEntity>) {
        checkListDao.insert(checkListEntities)
    }

    suspend fun insertCheckListItem(checkListEntity: CheckListEntity) {
        checkListDao.insert(checkListEntity)
    }

    /**
     * Declared suspend even though it returns a Flow, so callers need a coroutine just to obtain
     * the stream, and then must collect it separately.
     */
    suspend fun getCheckListFlow(): Flow<List<CheckListEntity>> {
        return checkListDao.getCheckListFlow()
    }

    /**
     * One-shot read: unlike the Flow variants it does not update when rows change later.
     */
    suspend fun getCheckList(): List<CheckListEntity> {
        return checkListDao.getCheckList()
    }

    suspend fun getUserCheckListFlow(userId: String): Flow<List<CheckListEntity>> {
        return checkListDao.getUsersCheckListFlow(userId)
    }

    suspend fun deleteCheckListItem(id: String) {
        checkListDao.deleteChecklistItem(id)
    }

    /**
     * Acts on the single entity passed in, while clearChecklist below works on every row without
     * arguments.
     */
    suspend fun clearChecklistState(checkListEntity: CheckListEntity){
        checkListDao.clearChecklistState(checkListEntity)
    }

    suspend fun clearChecklist(){
        checkListDao.clearChecklist()
    }

}
