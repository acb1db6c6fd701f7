/*
 * Room access that saves episode progress rows and reads them all at once.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belririx.persistence.entities.EpisodeProgressEntity

@Dao
interface EpisodeProgressDao {

    /**
     * REPLACE overwrites stored progress with the same key, so saving again updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(episodeProgressEntity: EpisodeProgressEntity)

    @Query("SELECT * FROM episode_progress_table")
    suspend fun getEpisodesProgress(): List<EpisodeProgressEntity>
}
