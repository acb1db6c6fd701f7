/*
 * Combines two DAOs for podcast data: episodes are replaced wholesale and read as Flows, while
 * per-episode playback progress is written and read through suspend calls. The two tables are
 * accessed independently, so nothing here joins episodes with their progress.
 */
package com.belririx.persistence.datasource

import com.belririx.persistence.dao.EpisodeDao
import com.belririx.persistence.dao.EpisodeProgressDao
import com.belririx.persistence.entities.EpisodeEntity
import com.belririx.persistence.entities.EpisodeProgressEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PodcastLocalDataSource @Inject constructor(
    private val episodeDao: EpisodeDao,
    private val episodeProgressDao: EpisodeProgressDao
) {

    /**
     * The whole replacement is handed to one DAO method rather than a delete call followed by an
     * insert call from here.
     */
    suspend fun deleteAndInsertAllEpisodes(episodeEntities: List<EpisodeEntity>) {
        episodeDao.deleteAllAndInsertTransaction(episodeEntities)
    }

    fun getAllEpisodes(): Flow<List<EpisodeEntity>> {
        return episodeDao.getAllEpisodeEntities()
    }

    /**
     * Filters by season number; the Flow follows later changes to the episode table.
     */
    fun getAllEpisodesForSeason(seasonNumber: Int): Flow<List<EpisodeEntity>> {
        return episodeDao.getAllEpisodesForSeason(seasonNumber)
    }

    fun getEpisodeByEpisodeId(episodeId: String): Flow<EpisodeEntity> {
        return episodeDao.getEpisodeByEpisodeId(episodeId)
    }

    suspend fun insertEpisodeProgress(episodeProgressEntity: EpisodeProgressEntity) {
        episodeProgressDao.insert(episodeProgressEntity)
    }

    /**
     * Unlike the episode reads this is a one-shot list, so callers must query again to see
     * progress saved afterwards.
     */
    suspend fun getEpisodesProgress(): List<EpisodeProgressEntity> {
        return episodeProgressDao.getEpisodesProgress()
    }
}
