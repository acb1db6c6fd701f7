/*
 * Exposes the stored playback speed as one read-write property.
 */
package com.ixdetra.podcasts.mediaplayer.utils

interface PlaybackSpeedPreferencesRepository {
    var playbackSpeed: Float
}
