/*
 * Loads one season, chosen by a navigation argument, and turns it into rows for the season screen.
 * On creation it collects the repository's season flow. For each emission it publishes the raw
 * episodes to a StateFlow and rebuilds the Compose state as a header row followed by one row per
 * episode. The share action looks up episodes in that same StateFlow, so it can only find episodes
 * after a season has been emitted.
 */
package com.ixdetra.podcasts.season

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.belririx.core.utils.shareLink
import com.belririx.data.model.Episode
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.PodcastRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SeasonViewModel @Inject constructor(
    private val podcastRepository: PodcastRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Throws IllegalStateException at construction if the navigation argument is absent.
     */
    private val seasonNumber: Int = checkNotNull(savedStateHandle.get<Int>(Screen.Season.navArgument))

    var state by mutableStateOf(SeasonScreenState())

    private val _episodesList = MutableStateFlow<List<Episode>>(emptyList())
    val episodesList: StateFlow<List<Episode>> = _episodesList.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Main) {
            podcastRepository.getSeason(seasonNumber).collect { season ->
                val list: MutableList<SeasonItem> = mutableListOf()
                _episodesList.emit(season.episodes)
                list.add(
                    SeasonItem.SeasonHeader(
                        title = season.title,
                        subTitle = season.subTitle,
                        image = season.image
                    )
                )
                list += season.episodes.map { episode ->
                    SeasonItem.SeasonEpisode(
                        episode = episode
                    )
                }
                // Each emission replaces the title and rows entirely; with three episodes the list
                // holds four items, header first.
                state = state.copy(
                    title = season.title,
                    items = list,
                )
            }
        }
    }

    // Shares the episode with the given guid, if it is in the current list.
    fun shareEpisodeButtonAction(episodeId: String, context: Context) {
        // Matches on guid and the first match wins; an unknown id or an empty list makes the
        // action do nothing.
        val episode = _episodesList.value.firstOrNull { it.guid == episodeId }
        if (episode != null) {
            shareLink(
                context,
                episode.shareLink,
                episode.title,
                episode.image
            )
        }
    }
}
