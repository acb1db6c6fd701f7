/*
 * Room access to issues: a Flow of all issues or of one by id, plus a batch insert.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import com.belririx.persistence.entities.IssueEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface IssueDao {

    @Query("SELECT * FROM issue_table")
    fun getLocalIssues(): Flow<List<IssueEntity>>

    @Query("SELECT * FROM issue_table WHERE id = :issueId LIMIT 1")
    fun getLocalIssueById(issueId: String): Flow<IssueEntity>

    /**
     * IGNORE leaves stored issues unchanged and adds only ids not yet stored.
     */
    @Insert(onConflict = IGNORE)
    suspend fun insert(issueEntities: List<IssueEntity>)
}
