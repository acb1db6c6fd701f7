/*
 * Holds the podcast queue as two index-aligned lists, the episodes and their media-session
 * metadata, and turns the metadata into player sources and browser items. setEpisodes rebuilds
 * both lists and moves the state through INITIALIZING to INITIALIZED, whose setter runs every
 * callback queued by whenReady. refresh clears those callbacks and returns to CREATED. moveEpisode
 * and removeEpisode edit both lists at the same index so they stay aligned.
 */
package com.ixdetra.podcasts.mediaplayer

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.belririx.data.model.Episode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Custom metadata key carrying the playback position passed to setEpisodes; every episode gets the
 * same value.
 */
const val METADATA_TRACK_PROGRESS = "METADATA_TRACK_PROGRESS"

@Singleton
class PodcastMediaSource @Inject constructor() {
    /**
     * Callbacks waiting for readiness; the list also serves as the lock while they are notified.
     */
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    var mediaMetadataEpisodes: List<MediaMetadataCompat> = emptyList()
    var podcastEpisodes: List<Episode> = emptyList()
        private set

    private var state: MusicSourceState = MusicSourceState.CREATED
        private set(value) {
            // Only the terminal states notify; each listener gets true for INITIALIZED and false
            // for ERROR.
            if (value == MusicSourceState.INITIALIZED || value == MusicSourceState.ERROR) {
                synchronized(onReadyListeners) {
                    field = value
                    onReadyListeners.forEach { listener ->
                        listener(isReady)
                    }
                }
            } else {
                field = value
            }
        }

    private val isReady: Boolean
        get() = state == MusicSourceState.INITIALIZED

    fun setEpisodes(data: List<Episode>, currentEpisodeProgress: Long) {
        state = MusicSourceState.INITIALIZING
        podcastEpisodes = data
        // Maps each field to a standard metadata key, so the derived description yields the title,
        // subtitle, icon and media URIs.
        mediaMetadataEpisodes = podcastEpisodes.map { episode ->
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, episode.guid)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, episode.author)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, episode.description)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, episode.audio)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.image)
                .putLong(METADATA_TRACK_PROGRESS, currentEpisodeProgress)
                .build()
        }
        state = MusicSourceState.INITIALIZED
    }

    /**
     * Builds one progressive source per metadata entry from the given factory, skipping entries
     * that have no media URI string.
     */
    fun asMediaSources(
        dataSourceFactory: DataSource.Factory
    ): List<MediaSource> =
        mediaMetadataEpisodes.mapNotNull { metadata ->
            metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let { uri ->
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(uri)))
            }
        }

    fun asMediaItems() = mediaMetadataEpisodes.map { track ->
        val desc = MediaDescriptionCompat.Builder()
            .setMediaId(track.description.mediaId)
            .setTitle(track.description.title)
            .setSubtitle(track.description.subtitle)
            .setIconUri(track.description.iconUri)
            .setMediaUri(track.description.mediaUri)
            .build()
        MediaBrowserCompat.MediaItem(desc, FLAG_PLAYABLE)
    }.toMutableList()

    /**
     * Queues the listener and returns false while loading is not finished; otherwise calls it at
     * once with the readiness result and returns true.
     */
    fun whenReady(listener: (Boolean) -> Unit): Boolean {
        return if (state == MusicSourceState.CREATED || state == MusicSourceState.INITIALIZING) {
            onReadyListeners += listener
            false
        } else {
            listener(isReady)
            true
        }
    }

    fun refresh() {
        onReadyListeners.clear()
        state = MusicSourceState.CREATED
    }

    /**
     * Removes and then reinserts in both lists; for [A, B, C], moving 0 to 2 gives [B, C] and then
     * [B, C, A].
     */
    fun moveEpisode(fromIndex: Int, toIndex: Int) {
        podcastEpisodes = podcastEpisodes.toMutableList().apply { add(toIndex, removeAt(fromIndex)) }
        mediaMetadataEpisodes = mediaMetadataEpisodes.toMutableList().apply { add(toIndex, removeAt(fromIndex)) }
    }

    fun removeEpisode(atIndex: Int) {
        podcastEpisodes = podcastEpisodes.toMutableList().apply { removeAt(atIndex) }
        mediaMetadataEpisodes = mediaMetadataEpisodes.toMutableList().apply { removeAt(atIndex) }
    }
}
