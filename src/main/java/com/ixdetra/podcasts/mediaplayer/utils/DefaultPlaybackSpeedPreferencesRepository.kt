/*
 * Persists the chosen playback speed in private shared preferences; reads return the default speed
 * until a value has been saved.
 */
package com.ixdetra.podcasts.mediaplayer.utils

import android.content.Context

private const val PLAYBACK_SPEED_SHARED_PREFERENCES = "PLAYBACK_SPEED_SHARED_PREFERENCES"
private const val PLAYBACK_SPEED = "PLAYBACK_SPEED"

class DefaultPlaybackSpeedPreferencesRepository(context: Context) : PlaybackSpeedPreferencesRepository {
    private val data = context.getSharedPreferences(PLAYBACK_SPEED_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    override var playbackSpeed: Float
        get() = data.getFloat(PLAYBACK_SPEED, PlaybackSpeed.DEFAULT_VALUE)
        set(speed) {
            // apply writes to disk in the background without blocking the caller.
            data.edit().putFloat(PLAYBACK_SPEED, speed).apply()
        }
}
