/*
 * Room access to episodes, with Flow reads of all episodes, one season or one episode, plus a
 * transactional replacement of the whole table.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.belririx.persistence.entities.EpisodeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {

    @Transaction
    @Query("SELECT * FROM episode_table")
    fun getAllEpisodeEntities(): Flow<List<EpisodeEntity>>

    @Query("SELECT * FROM episode_table WHERE season = :seasonNumber")
    fun getAllEpisodesForSeason(seasonNumber: Int): Flow<List<EpisodeEntity>>

    @Query("SELECT * FROM episode_table WHERE episode_id = :episodeId LIMIT 1")
    fun getEpisodeByEpisodeId(episodeId: String): Flow<EpisodeEntity>

    /**
     * IGNORE drops the entity if its key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(episodeEntity: EpisodeEntity)

    /**
     * Each entity whose key is already stored is skipped, while the rest are inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(episodeEntities: List<EpisodeEntity>)

    @Query("DELETE FROM episode_table")
    suspend fun deleteAll()

    /**
     * Delete and insert run in one transaction, so a failed insert rolls back the delete.
     */
    @Transaction
    suspend fun deleteAllAndInsertTransaction(episodeEntities: List<EpisodeEntity>) {
        // Deleting first clears the old rows, so the IGNORE insert skips only duplicates within
        // the new list.
        deleteAll()
        insert(episodeEntities)
    }
}
