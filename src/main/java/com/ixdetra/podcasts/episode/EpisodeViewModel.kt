/*
 * Loads one episode, chosen by the navigation argument, into Compose state for the episode screen
 * and shares it on request. On construction it collects the repository's flow for that id on the
 * main dispatcher. Each emission rewrites the text fields of state and stores the episode, which
 * shareButtonAction then reads.
 */
package com.ixdetra.podcasts.episode

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.utils.shareLink
import com.belririx.data.model.Episode
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.PodcastRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class EpisodeViewModel @Inject constructor(
    private val podcastRepository: PodcastRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Throws IllegalStateException during construction if the navigation argument is absent.
     */
    private val episodeId: String =
        checkNotNull(savedStateHandle[Screen.Episode.navArgument])

    var currentEpisode: Episode? = null

    /**
     * Compose snapshot state, so composables reading it recompose on every reassignment.
     */
    var state by mutableStateOf(EpisodeScreenState())

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // Each emission replaces only title, date and description; buttonState keeps its
            // current value.
            podcastRepository.getEpisode(episodeId).collect() { episode ->
                state = state.copy(
                    title = episode.title,
                    date = episode.pubDate,
                    description = episode.description,
                )
                currentEpisode = episode
            }
        }
    }

    fun shareButtonAction(context: Context) {
        // Does nothing until the first episode has been collected.
        currentEpisode?.also {
            context.apply {
                shareLink(
                    context,
                    it.shareLink,
                    it.title,
                    it.image
                )
            }
        }
    }
}
