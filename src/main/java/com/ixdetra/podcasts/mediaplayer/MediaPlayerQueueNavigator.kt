/*
 * Supplies the media session with a description for each queue window by reading the shared
 * PodcastMediaSource's metadata at the same index, so that list's order has to match the player's
 * timeline.
 */
package com.ixdetra.podcasts.mediaplayer

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

private const val DESCRIPTION_PLACEHOLDER = " "

class MediaPlayerQueueNavigator(
    mediaSession: MediaSessionCompat,
    private val mediaSource: PodcastMediaSource
) : TimelineQueueNavigator(mediaSession) {

    override fun getMediaDescription(player: Player, windowIndex: Int) = try {
        mediaSource.mediaMetadataEpisodes[windowIndex].description
    } catch (e: IndexOutOfBoundsException) {
        // An index past the end of the metadata list falls back to a description whose title and
        // subtitle are a single space.
        Log.e("getMediaDescription", "Could not load media description")
        MediaDescriptionCompat.Builder()
            .setTitle(DESCRIPTION_PLACEHOLDER)
            .setSubtitle(DESCRIPTION_PLACEHOLDER)
            .build()
    }
}
