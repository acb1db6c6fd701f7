/*
 * Room access to checklist rows, with one-shot and Flow reads of all rows or one user's rows, plus
 * inserts, updates and deletes.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belririx.persistence.entities.CheckListEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckListDao {

    @Query("SELECT * FROM checklist")
    suspend fun getCheckList(): List<CheckListEntity>

    @Query("SELECT * FROM checklist")
    fun getCheckListFlow(): Flow<List<CheckListEntity>>

    /**
     * A row whose key is already stored is dropped, unlike the list overload, which replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(checkListEntity: CheckListEntity)

    @Query("SELECT * FROM checklist WHERE user_id = :userId")
    fun getUsersCheckListFlow(userId: String): Flow<List<CheckListEntity>>

    /**
     * A row whose key is already stored replaces it, so saving an edited list overwrites the stored rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checkListEntities: List<CheckListEntity>)

    /**
     * Updates the stored row with the same primary key; if no row matches, nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun clearChecklistState(checkListEntity: CheckListEntity)

    /**
     * Removes every row, for all users.
     */
    @Query("DELETE FROM checklist")
    suspend fun clearChecklist()

    @Query("DELETE FROM checklist WHERE id = :id")
    suspend fun deleteChecklistItem(id: String)
}
