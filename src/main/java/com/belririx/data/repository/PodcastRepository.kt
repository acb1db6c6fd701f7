/*
 * Serves podcast episodes, seasons and playback progress to the app from local storage, using the
 * network only to refresh the stored episodes. The read methods map the local data source's
 * streams into domain models, passing the configured locale into each episode mapping.
 * fetchEpisodes is the only write path for episodes: it replaces the stored set with the fetched
 * one. Progress is written and read as single records, not streamed.
 */
package com.belririx.data.repository

import android.content.Context
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.locale
import com.belririx.data.R
import com.belririx.data.mapper.toEpisode
import com.belririx.data.mapper.toEpisodeEntity
import com.belririx.data.mapper.toEpisodeProgress
import com.belririx.data.model.Episode
import com.belririx.data.model.EpisodeProgress
import com.belririx.data.model.Season
import com.belririx.networking.datasource.PodcastRemoteDataSource
import com.belririx.persistence.datasource.PodcastLocalDataSource
import com.belririx.persistence.entities.EpisodeProgressEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PodcastRepository @Inject constructor(
    private val podcastLocalDataSource: PodcastLocalDataSource,
    private val podcastRemoteDataSource: PodcastRemoteDataSource,
    private val appConfiguration: AppConfiguration,
    @ApplicationContext private val appContext: Context,
) {

    /**
     * Each emitted list becomes seasons grouped by seasonNumber, in order of first appearance,
     * with episodes keeping their source order. For example, stored seasons 2, 2, 1 give season 2
     * with subtitle count "2", then season 1 with "1". A season's image is its first episode's
     * image.
     */
    fun getAllEpisodesGroupedBySeason(): Flow<List<Season>> {
        return podcastLocalDataSource.getAllEpisodes()
            .map { entities ->
                val episodes = entities.map { entity -> entity.toEpisode(appConfiguration.locale) }
                episodes.groupBy { it.seasonNumber }
                    .map { (seasonNumber, episodes) ->
                        Season(
                            title = appContext.getString(R.string.season_title, seasonNumber.toString()),
                            subTitle = appContext.getString(R.string.season_subtitle, episodes.size.toString()),
                            image = episodes.firstOrNull()?.image,
                            seasonNumber = seasonNumber,
                            episodes = episodes.toMutableList()
                        )
                    }
            }
    }

    /**
     * The title uses the requested number, not stored data. With no stored episodes it still emits
     * a Season with subtitle count "0", a null image and an empty list.
     */
    fun getSeason(seasonNumber: Int): Flow<Season> {
       return podcastLocalDataSource.getAllEpisodesForSeason(seasonNumber)
            .map { entities ->
                Season(
                    title = appContext.getString(R.string.season_title, seasonNumber.toString()),
                    subTitle = appContext.getString(R.string.season_subtitle, entities.size.toString()),
                    image = entities.firstOrNull()?.image,
                    seasonNumber = seasonNumber,
                    episodes = entities.map { entity -> entity.toEpisode(appConfiguration.locale) }.toMutableList()
                )
            }
    }

    /**
     * Re-emits the mapped episode on each emission of the local stream for this id.
     */
    fun getEpisode(episodeId: String): Flow<Episode> {
        return podcastLocalDataSource.getEpisodeByEpisodeId(episodeId)
            .map { entity -> entity.toEpisode(appConfiguration.locale) }
    }

    /**
     * Cold flow: the remote call runs on collection, not when fetchEpisodes is called. An error
     * leaves stored episodes untouched. Both branches emit one Unit, so collectors can treat it as
     * a completion signal.
     */
    suspend fun fetchEpisodes(): Flow<Unit> = flow {
        val outcome = podcastRemoteDataSource.getPodcasts()
        when (outcome) {
            is Outcome.Error -> {
                // Signal completion even when fetching failed.
                emit(Unit)
            }
            is Outcome.Success -> {
                val episodeEntities = outcome.value.map { it.toEpisodeEntity() }
                podcastLocalDataSource.deleteAndInsertAllEpisodes(episodeEntities)
                emit(Unit)
            }
        }
    }

    /**
     * episodeId is stored as guid and remainingEpisodeDuration as episodeTimeLeft.
     */
    suspend fun insertEpisodeProgress(
        episodeId: String,
        playerPosition: Long,
        episodeProgress: Float,
        remainingEpisodeDuration: Long
    ) {
        podcastLocalDataSource.insertEpisodeProgress(
            episodeProgressEntity = EpisodeProgressEntity(
                guid = episodeId,
                playerPosition = playerPosition,
                episodeProgress = episodeProgress,
                episodeTimeLeft = remainingEpisodeDuration
            )
        )
    }

    /**
     * One-shot snapshot of all stored progress rather than a Flow, so later writes are not
     * reflected.
     */
    suspend fun getEpisodesProgress(): List<EpisodeProgress> {
        return podcastLocalDataSource.getEpisodesProgress().map { it.toEpisodeProgress() }
    }
}
