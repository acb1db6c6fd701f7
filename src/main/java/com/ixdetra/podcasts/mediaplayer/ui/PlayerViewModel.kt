/*
 * Connects the player screens to the media playback service. It exposes flows for the current
 * episode, the queue of upcoming episodes, the live player state and saved progress per episode.
 * Play calls hand the episode list to the service and then either toggle the current item or jump
 * to a new one. Queue edits change both the local list and the service queue by the same index.
 * Saved progress is read from the repository at start and after stopping. The live position is
 * only refreshed while a caller keeps updateCurrentPlaybackPosition running in a coroutine.
 */
package com.ixdetra.podcasts.mediaplayer.ui

import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerService
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerServiceConnection
import com.example.analytics.IxdeTraAnalytics
import com.belririx.core.utils.MediaUtils
import com.belririx.data.model.Episode
import com.belririx.data.repository.PodcastRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val serviceConnection: MediaPlayerServiceConnection,
    private val podcastRepository: PodcastRepository,
    private val analytics: IxdeTraAnalytics
) : ViewModel() {

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped and not
     * delivered later.
     */
    private val _navigation = MutableSharedFlow<PlayerNavigation>()
    val navigation = _navigation.asSharedFlow()

    /**
     * Holds the connection's own flow object, so the read-only view below shows every update the
     * service connection makes.
     */
    private val _currentPlayingEpisode = serviceConnection.currentPlayingEpisode
    val currentPlayingEpisode = _currentPlayingEpisode.asStateFlow()

    /**
     * Mirrors the service queue order, because its indices are passed straight to moveMediaItem
     * and removeMediaItem and must line up with the service's items.
     */
    private var allEpisodes: List<Episode> = emptyList()
    private val _nextEpisodes = MutableStateFlow<List<Episode>>(emptyList())
    val nextEpisodes = _nextEpisodes.asStateFlow()

    // Player State and Progress
    private val _isPlayerFullScreen = MutableStateFlow(false)
    val isPlayerFullScreen = _isPlayerFullScreen.asStateFlow()

    private val _playerState = serviceConnection.playerStateConnection
    val playerState = _playerState.asStateFlow()
    /**
     * One saved progress entry per episode id, loaded from the repository and extended by
     * playPodcast when an episode is switched away from.
     */
    private val _localPlaybackStates = MutableStateFlow<List<PlayerState>>(emptyList())
    val localPlaybackStates = _localPlaybackStates.asStateFlow()

    private val playbackState = serviceConnection.playbackState

    /**
     * Buffering counts as playing, so a toggle during buffering pauses; a null playback state
     * counts as not playing.
     */
    fun getPodcastIsPlaying(): Boolean {
        return playbackState.value?.let { state ->
            state.state == PlaybackStateCompat.STATE_BUFFERING ||
                    state.state == PlaybackStateCompat.STATE_PLAYING
        } ?: false
    }

    /**
     * Read from the service's shared flow on every access; nothing is cached here.
     */
    val currentEpisodeFormattedDuration: String
        get() {
            return MediaUtils.formatPlayerPlaybackTime(getCurrentEpisodeDuration())
        }

    private fun getCurrentEpisodeDuration(): Long {
        // Get the current duration from the service
        return MediaPlayerService.currentDuration.value
    }

    val currentPlaybackSpeed: Float
        get() = MediaPlayerService.currentPlaybackSpeed.value

    /**
     * Both steps launch coroutines, so init returns at once, and their order at run time is not
     * fixed.
     */
    init {
        // Load saved playback progress
        loadPlayerState()


        // Observe current playing episode changes
        viewModelScope.launch {
            _currentPlayingEpisode.collectLatest { episode ->
                episode?.let {
                    // Until a play call or restorePlaylist fills allEpisodes, this returns early
                    // and leaves nextEpisodes empty.
                    setNextEpisodes(it)
                }
            }
        }
    }

    fun playArticle(episodes: List<Episode>, currentEpisode: Episode) {
        viewModelScope.launch {
            analytics.logArticlePlayed(
                currentEpisode.guid,
                currentEpisode.title
            )
            // The list always starts at position 0 here; unlike playPodcast, no saved position is
            // used.
            serviceConnection.playPodcast(episodes, 0)

            // Choosing the episode that is already current toggles pause and play; any other
            // episode is started by its guid.
            if (currentEpisode.guid == currentPlayingEpisode.value?.guid) {
                if (getPodcastIsPlaying()) {
                    serviceConnection.getTransportControls().pause()
                } else {
                    serviceConnection.getTransportControls().play()
                }
            } else {
                serviceConnection.getTransportControls().playFromMediaId(
                    currentEpisode.guid,
                    null
                )
            }
            // Set after the service calls, so the collector in init may run against the old list;
            // the queue is therefore recomputed here with the new one.
            allEpisodes = episodes
            setNextEpisodes(currentEpisode)
        }
    }

    fun playPodcast(episodes: List<Episode>, currentEpisode: Episode) {
        viewModelScope.launch {
            // existingEpisodeState belongs to the outgoing episode and gets a snapshot of
            // playerState; newEpisodeState supplies the resume position for the chosen episode, or
            // 0 when none was saved.
            val existingEpisodeState = _localPlaybackStates.value.find { it.currentEpisodeId == currentPlayingEpisode.value?.guid }
            val newEpisodeState = _localPlaybackStates.value.find { it.currentEpisodeId == currentEpisode.guid }

            if (existingEpisodeState != null) {
                // Update existing state
                _localPlaybackStates.value = _localPlaybackStates.value.map { state ->
                    if (state.currentEpisodeId == currentPlayingEpisode.value?.guid) {
                        state.copy(
                            currentEpisodeProgress = playerState.value.currentEpisodeProgress,
                            currentPlaybackPosition = playerState.value.currentPlaybackPosition,
                            remainingEpisodeDuration = playerState.value.remainingEpisodeDuration
                        )
                    } else {
                        state
                    }
                }
            } else {
                // Add new state
                _localPlaybackStates.emit(_localPlaybackStates.value + playerState.value.copy(currentEpisodeId = currentPlayingEpisode.value?.guid))
            }

            // Use service to play
            serviceConnection.playPodcast(
                episodes,
                newEpisodeState?.currentPlaybackPosition ?: 0
            )

            if (currentEpisode.guid == currentPlayingEpisode.value?.guid) {
                if (getPodcastIsPlaying()) {
                    serviceConnection.getTransportControls().pause()
                } else {
                    serviceConnection.getTransportControls().play()
                }
            } else {
                serviceConnection.getTransportControls().playFromMediaId(
                    currentEpisode.guid,
                    null
                )
            }

            allEpisodes = episodes
            setNextEpisodes(currentEpisode)
        }
    }

    /**
     * Example: for the list [a,b,c,d] with b current, currentIndex is 1 and lastIndex is 3, so
     * nextEpisodes becomes subList(2,4), which is [c,d].
     */
    private fun setNextEpisodes(currentEpisode: Episode) {
        if (allEpisodes.isEmpty()) return

        val currentIndex = allEpisodes.indexOfFirst { it.guid == currentEpisode.guid }
        val lastIndex = allEpisodes.lastIndex

        // When the current episode is the last one, nothing follows it, so the queue is empty.
        if (currentIndex >= lastIndex) {
            _nextEpisodes.value = emptyList()
        } else {
            val nextStart = maxOf(currentIndex, 0) + 1
            val nextEnd = lastIndex + 1
            _nextEpisodes.value = allEpisodes.subList(nextStart, nextEnd)
        }
    }

    /**
     * StateFlow ignores a value equal to the current one, so repeated calls with the same flag
     * emit nothing new.
     */
    fun changePlayerFullScreenState(isFullScreen: Boolean) {
        viewModelScope.launch {
            _isPlayerFullScreen.emit(isFullScreen)
        }
    }

    fun togglePlaybackState() {
        viewModelScope.launch {
            val currentState = playbackState.value
            if (currentState != null && (currentState.state == PlaybackStateCompat.STATE_BUFFERING
                        || currentState.state == PlaybackStateCompat.STATE_PLAYING)
            ) {
                serviceConnection.getTransportControls().pause()
            } else {
                val latestState = playbackState.value
                // Because && binds tighter than ||, play is sent when ACTION_PLAY is offered, or
                // when ACTION_PLAY_PAUSE is offered and the state is paused; in any other case the
                // call does nothing.
                if (latestState != null && ((latestState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L
                            || (latestState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
                            && latestState.state == PlaybackStateCompat.STATE_PAUSED)
                ) {
                    serviceConnection.getTransportControls().play()
                }
            }
        }
    }

    /**
     * Progress is saved before stop so the values come from the episode still loaded. The reload
     * runs after both in the same coroutine, so localPlaybackStates picks up the row just written.
     */
    fun stopPlayback() {
        viewModelScope.launch {
            // Save current episode progress
            saveEpisodeProgress()

            // Stop playback
            serviceConnection.getTransportControls().stop()

            // Reload saved playback states
            loadPlayerState()
        }
    }

    private suspend fun saveEpisodeProgress() {
        // With no current episode, nothing is written.
        val currentEpisode = currentPlayingEpisode.value ?: return

        podcastRepository.insertEpisodeProgress(
            episodeId = currentEpisode.guid,
            playerPosition = playerState.value.currentPlaybackPosition,
            episodeProgress = playerState.value.currentEpisodeProgress,
            remainingEpisodeDuration = playerState.value.remainingEpisodeDuration
        )
    }

    /**
     * Replaces the whole saved-state list with the repository rows; the repository's
     * episodeTimeLeft becomes remainingEpisodeDuration.
     */
    private fun loadPlayerState() {
        viewModelScope.launch {
            val playerStates = podcastRepository.getEpisodesProgress()

            val mappedStates = playerStates.map { playback ->
               PlayerState(
                   currentEpisodeId = (playback.id),
                   currentEpisodeProgress = (playback.episodeProgress),
                   currentPlaybackPosition = (playback.playerPosition),
                   remainingEpisodeDuration = (playback.episodeTimeLeft)
               )
            }

            _localPlaybackStates.emit(mappedStates)

            // Runs after the emit because restorePlaylist checks that localPlaybackStates is not
            // empty.
            restorePlaylist()
        }
    }

    private fun restorePlaylist() {
        // Takes the service's playlist only when no local list exists yet and at least one saved
        // state was loaded, then rebuilds the queue around the current episode.
        if (allEpisodes.isEmpty() && _localPlaybackStates.value.isNotEmpty()) {
            allEpisodes = serviceConnection.playlistEpisodes
            _currentPlayingEpisode.value?.let { setNextEpisodes(it) }
        }
    }

    // Simple playback controls
    fun fastForward() {
        serviceConnection.fastForward()
    }

    fun rewind() {
        serviceConnection.rewind()
    }

    fun playPreviousEpisode() {
        serviceConnection.playPreviousMediaItem()
    }

    fun playNextEpisode() {
        serviceConnection.playNextMediaItem()
    }

    fun setPlayerSpeed(mediaSpeed: Float) {
        serviceConnection.setMediaSpeed(mediaSpeed)
    }

    /**
     * Example: a duration of 600000 and a value of 0.25 seek to 150000; while the duration is 0,
     * every seek goes to 0.
     */
    fun seekToFraction(value: Float) {
        val duration = getCurrentEpisodeDuration()
        val newPosition = (duration * value).toLong()
        serviceConnection.getTransportControls().seekTo(newPosition)
    }

    /**
     * Runs until the calling coroutine is cancelled. While playing, the reported position dates
     * from lastPositionUpdateTime, so elapsed time times speed is added. For example, position
     * 10000 with 2000 ms elapsed at speed 1.5 gives 13000. playerState is written only when the
     * position changes.
     */
    suspend fun updateCurrentPlaybackPosition() {
        while(true) {
            val currentPlaybackPosition = playbackState.value?.let { state ->
                if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                    val timeDiff = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                    (state.position + timeDiff * state.playbackSpeed).toLong()
                } else state.position
            }

            currentPlaybackPosition?.let { position ->
                if (position != playerState.value.currentPlaybackPosition) {
                    val duration = getCurrentEpisodeDuration()
                    // Before the episode's duration is known it is 0, and the progress stays 0.
                    _playerState.value = _playerState.value.copy(
                        currentEpisodeId = currentPlayingEpisode.value?.guid,
                        currentEpisodeProgress = if (duration > 0) position.toFloat() / duration else 0f,
                        currentPlaybackPosition = position,
                        remainingEpisodeDuration = duration - position
                    )
                }
            }
            // Polls once per second; this is the refresh rate of progress in the UI.
            delay(1000)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribes from the root id with an empty callback.
        serviceConnection.unsubscribe("IXDETRA_MEDIA_ROOT_ID", object : MediaBrowserCompat.SubscriptionCallback() {})
    }

    // Playlist navigation
    fun showPlaylist() {
        viewModelScope.launch {
            _navigation.emit(PlayerNavigation.Playlist)
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            _navigation.emit(PlayerNavigation.Back)
        }
    }

    /**
     * The UI indices point into nextEpisodes, which starts after the current item, so both are
     * mapped to allEpisodes by guid. Example: with allEpisodes [a,b,c,d], a current and next
     * [b,c,d], moving 0 to 2 finds b at 1 and d at 3. The queue becomes [c,d,b], allEpisodes
     * becomes [a,c,d,b], and the service gets moveMediaItem(1,3). Both indices must lie within
     * nextEpisodes, or the lookup throws.
     */
    fun onEpisodeReorder(fromIndex: Int, toIndex: Int) {
        // Find the actual indices in allEpisodes list that correspond to the UI positions
        val originalFromIndex = allEpisodes.indexOfFirst {
            it.guid == _nextEpisodes.value[fromIndex].guid
        }
        val originalToIndex = allEpisodes.indexOfFirst {
            it.guid == _nextEpisodes.value[toIndex].guid
        }

        // Update UI state
        _nextEpisodes.value = _nextEpisodes.value.toMutableList().apply {
            // removeAt runs first, as the argument, so toIndex refers to the list after the
            // removal.
            add(toIndex, removeAt(fromIndex))
        }

        // Update service state using the original indices
        if (originalFromIndex >= 0 && originalToIndex >= 0) {
            allEpisodes = allEpisodes.toMutableList().apply {
                add(originalToIndex, removeAt(originalFromIndex))
            }
            serviceConnection.moveMediaItem(originalFromIndex, originalToIndex)
        }
    }

    /**
     * The queue is filtered by guid. The same index is then removed from allEpisodes and from the
     * service, so the two stay aligned. An unknown id changes only nothing.
     */
    fun onEpisodeDelete(episodeId: String) {
        // Update UI state
        _nextEpisodes.value = _nextEpisodes.value.filter { it.guid != episodeId }

        // Find index in allEpisodes
        val index = allEpisodes.indexOfFirst { it.guid == episodeId }
        if (index >= 0) {
            allEpisodes = allEpisodes.toMutableList().apply { removeAt(index) }
            serviceConnection.removeMediaItem(index)
        }
    }

    /**
     * nextEpisodes is not changed here; it is recomputed only when currentPlayingEpisode emits the
     * new episode.
     */
    fun onEpisodeSelected(episodeId: String) {
        serviceConnection.jumpToMediaItem(episodeId)
    }
}
