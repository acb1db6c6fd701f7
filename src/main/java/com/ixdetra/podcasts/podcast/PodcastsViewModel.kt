package com.ixdetra.podcasts.podcast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.ixdetra.podcasts.R
import com.belririx.data.model.Episode
import com.belririx.data.repository.PodcastRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * PodcastsViewModel.kt
 *
 * ViewModel for the Podcasts screen.
 * Fetches all episodes grouped by season from [PodcastRepository]
 * and transforms them into a flat list of [PodcastItem]s for display.
 *
 * The list structure is:
 * 1. Newest podcast header + latest episode of the newest season
 * 2. Seasons header + one item per season, sorted newest first
 *
 * [latestEpisode] holds the latest episode found.
 */
@HiltViewModel
class PodcastsViewModel @Inject constructor(
    private val podcastRepository: PodcastRepository,
) : ViewModel() {

    var state: PodcastsScreenState by mutableStateOf(PodcastsScreenState(emptyList()))

    internal var latestEpisode: Episode? = null

    internal val _episodesList = MutableStateFlow<List<Episode>>(emptyList())
    val episodesList = _episodesList.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // Each emission rebuilds the whole list from scratch, so state reflects only the
            // latest seasons received.
            podcastRepository.getAllEpisodesGroupedBySeason().collect { seasons ->
                val items = mutableListOf<PodcastItem>()

                _episodesList.emit(seasons.flatMap { it.episodes })
                // Newest episode
                val newestSeason = seasons.maxByOrNull { it.seasonNumber }
                // The newest season is the one with the highest seasonNumber, and its episode the
                // highest episodeNumber; on ties the first match wins. With no seasons, or an
                // empty newest season, this header and episode are left out.
                newestSeason?.episodes?.maxByOrNull { it.episodeNumber }?.let { episode ->
                    items.add(PodcastItem.PodcastHeader(R.string.the_newest_podcast))
                    items.add(PodcastItem.PodcastEpisode(episode))
                    latestEpisode = episode
                }
                // Season items
                items.add(PodcastItem.PodcastHeader(R.string.seasons))
                // Seasons 1, 3, 2 are listed as 3, 2, 1; the header is added even when there are
                // none.
                items.addAll(
                    seasons.sortedByDescending { it.seasonNumber }
                        .map { PodcastItem.PodcastSeason(it) }
                )
                state = state.copy(items = items)
            }
        }
    }
}
