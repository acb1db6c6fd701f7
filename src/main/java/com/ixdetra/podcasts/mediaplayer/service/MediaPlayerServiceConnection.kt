/*
 * Connects to MediaPlayerService through a MediaBrowserCompat, builds a MediaControllerCompat once
 * the connection succeeds, and exposes playback commands and observable state to the UI.
 * Construction starts the connection, and the controller exists only after onConnected runs, so
 * transport calls such as fastForward and rewind must wait for that. Playback start and speed go
 * to the service as custom browser actions, while queue edits call the service's static instance
 * directly. The controller callback mirrors playback state into Compose state and the current
 * episode into a flow, and it saves episode progress to the repository when playback pauses or
 * stops.
 */
package com.ixdetra.podcasts.mediaplayer.service

import android.content.ComponentName
import android.content.Context
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import com.ixdetra.podcasts.mediaplayer.PodcastMediaSource
import com.ixdetra.podcasts.mediaplayer.ui.PlayerState
import com.belririx.data.model.Episode
import com.belririx.data.repository.PodcastRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MediaPlayerServiceConnection(
    context: Context,
    private val mediaSource: PodcastMediaSource,
    val podcastRepository: PodcastRepository,
) {

    /**
     * Set to true by onConnected and to false on suspension, failure or session destruction.
     */
    private var isConnected: Boolean = false
    /**
     * Assigned only in onConnected, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaController: MediaControllerCompat
    /**
     * Reads the media source's list on every access rather than keeping a copy.
     */
    val playlistEpisodes: List<Episode>
        get() = mediaSource.podcastEpisodes
    /**
     * Declared before the init block so the callback is already built when the browser is created
     * there.
     */
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)
    private val mediaBrowser: MediaBrowserCompat

    /**
     * Stays null until the first playback state callback, and fastForward and rewind do nothing
     * while it is null.
     */
    var playbackState: MutableState<PlaybackStateCompat?> = mutableStateOf<PlaybackStateCompat?>(null)
    /**
     * Filled by onMetadataChanged and read when progress is saved, so progress is only stored for
     * an episode that was matched.
     */
    var currentPlayingEpisode = MutableStateFlow<Episode?>(null)

    val playerStateConnection = MutableStateFlow(PlayerState())

    // Scope used to persist episode progress on playback state changes
    private val serviceEventJob = Job()
    /**
     * Runs progress writes on the main dispatcher, and its Job lets onSessionDestroyed cancel
     * pending writes and any later launches.
     */
    private val serviceEventScope = CoroutineScope(Dispatchers.Main + serviceEventJob)

    init {
        mediaBrowser = MediaBrowserCompat(
            context, ComponentName(
                context, MediaPlayerService::class.java
            ),
            mediaBrowserConnectionCallback,
            null
        ).also {
            // Connecting is asynchronous, and the result arrives through
            // mediaBrowserConnectionCallback.
            it.connect()
        }
    }

    fun playPodcast(episodes: List<Episode>, currentEpisodeProgress: Long) {
        // The episodes and starting progress are handed to the media source before the start
        // action is sent.
        mediaSource.setEpisodes(episodes, currentEpisodeProgress)
        mediaBrowser.sendCustomAction(
            "START_MEDIA_PLAYBACK_ACTION",
            null,
            null
        )
    }

    fun getTransportControls(): MediaControllerCompat.TransportControls = mediaController.transportControls

    fun fastForward(seconds: Int = 30) {
        playbackState.value?.apply {
            // While playing, the reported position is extrapolated, e.g. position 60000 ms,
            // updated 2000 ms ago at speed 1.5, gives 60000 + 3000 = 63000 ms.
            val updatedPosition =
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    // Calculate the elapsed time between the last position update and now and unadjust for playback speed.
                    val delta = (SystemClock.elapsedRealtime() - lastPositionUpdateTime)
                    (position + (delta * playbackSpeed)).toLong()
                } else {
                    position
                }
            // Seconds are converted to milliseconds, so the default 30 turns 63000 into a seek to
            // 93000 ms.
            getTransportControls().seekTo(updatedPosition + (seconds * 1000))
        }
    }

    fun rewind(seconds: Int = 15) {
        playbackState.value?.apply {
            val updatedPosition =
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    // Calculate the elapsed time between the last position update and now and unadjust for playback speed.
                    val delta = (SystemClock.elapsedRealtime() - lastPositionUpdateTime)
                    (position + (delta * playbackSpeed)).toLong()
                } else {
                    position
                }
            // With the default 15 seconds, 63000 ms becomes a seek to 48000 ms.
            getTransportControls().seekTo(updatedPosition - (seconds * 1000))
        }
    }

    fun setMediaSpeed(mediaSpeed: Float) {
        // The speed travels in the extras bundle under its argument key, next to the action name.
        mediaBrowser.sendCustomAction(
            "SET_SPEED_MEDIA_PLAYBACK_ACTION",
            bundleOf("SET_SPEED_MEDIA_PLAYBACK_ACTION_ARG" to mediaSpeed),
            null
        )
    }

    /**
     * Delegates to the browser, which manages the subscription for this parentId and callback
     * pair.
     */
    fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, callback)
    }

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    fun moveMediaItem(fromIndex: Int, toIndex: Int) {
        // Goes straight to the running service's static instance, so nothing happens while that
        // instance is null.
        MediaPlayerService.instance?.moveMediaItem(fromIndex, toIndex)
    }

    fun removeMediaItem(atIndex: Int) {
        MediaPlayerService.instance?.removeMediaItem(atIndex)
    }

    fun jumpToMediaItem(episodeId: String) {
        MediaPlayerService.instance?.jumpToMediaItem(episodeId)
    }

    fun playNextMediaItem() {
        MediaPlayerService.instance?.playNextMediaItem()
    }

    fun playPreviousMediaItem() {
        MediaPlayerService.instance?.playPreviousMediaItem()
    }

    private inner class MediaBrowserConnectionCallback(
        private val context: Context,
    ) : MediaBrowserCompat.ConnectionCallback() {
        /**
         * The session token is only valid once connected, which is why the controller is created
         * here and not in init.
         */
        override fun onConnected() {
            super.onConnected()

            isConnected = true

            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                // Without this registration, playbackState and currentPlayingEpisode would never
                // update.
                registerCallback(MediaControllerCallback())
            }
        }

        override fun onConnectionSuspended() {
            super.onConnectionSuspended()
            isConnected = false
        }

        override fun onConnectionFailed() {
            super.onConnectionFailed()
            isConnected = false
        }
    }

    inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            // Every state is published, including null, before the persistence check below.
            playbackState.value = state

            // Only paused, none or stopped states trigger a save. Playing states just update
            // playbackState.
            if (
                state?.state == PlaybackStateCompat.STATE_PAUSED
                || state?.state == PlaybackStateCompat.STATE_NONE
                || state?.state == PlaybackStateCompat.STATE_STOPPED
            ) {

                // Calculate the elapsed time between the last position update and now and unadjust for playback speed
                val currentPlayBackStatePosition =
                    if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                        // Calculate the elapsed time between the last position update and now and unadjust for playback speed.
                        val delta = (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime)
                        (state.position + (delta * state.playbackSpeed)).toLong()
                    } else {
                        state.position
                    }

                // A position of zero writes nothing.
                if (currentPlayBackStatePosition > 0L) {
                    serviceEventScope.launch {
                        // If no episode is matched, the launched coroutine does nothing.
                        currentPlayingEpisode.value?.let {
                            // Position, fraction and remaining time come from the same position,
                            // e.g. 30000 ms of a 120000 ms duration stores 0.25 and 90000.
                            podcastRepository.insertEpisodeProgress(
                                episodeId = it.guid,
                                playerPosition = if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                                    // Calculate the elapsed time between the last position update and now and unadjust for playback speed.
                                    val delta =
                                        (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime)
                                    (state.position + (delta * state.playbackSpeed)).toLong()
                                } else {
                                    state.position
                                },
                                episodeProgress = (if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                                            // Calculate the elapsed time between the last position update and now and unadjust for playback speed.
                                            val delta = (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime)
                                            (state.position + (delta * state.playbackSpeed)).toLong()
                                        } else {
                                            state.position
                                        }) / MediaPlayerService.currentDuration.value.toFloat(),
                                remainingEpisodeDuration = MediaPlayerService.currentDuration.value.toLong() -
                                        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                                            // Calculate the elapsed time between the last position update and now and unadjust for playback speed.
                                            val delta = (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime)
                                            (state.position + (delta * state.playbackSpeed)).toLong()
                                        } else {
                                            state.position
                                        }
                            )
                        }
                    }
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)
            // Matches the metadata's mediaId against each episode's guid, and null metadata or no
            // match clears the current episode.
            currentPlayingEpisode.value = metadata?.let { mediaMetadata ->
                mediaSource.podcastEpisodes.find { it.guid == mediaMetadata.description?.mediaId }
            }
        }

        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            // Cancels the scope first so no further progress writes run, then reuses the
            // suspension handler to mark the connection as down.
            serviceEventScope.cancel()
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }
}
