/*
 * Extension helpers classify a PlaybackStateCompat by its state and action flags and estimate the
 * live position.
 */
package com.ixdetra.podcasts.mediaplayer.utils

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Buffering counts as prepared and as playing, so both checks stay true while data loads.
 */
fun PlaybackStateCompat.isPrepared() =
    state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_PAUSED

fun PlaybackStateCompat.isPlaying() =
    state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING

/**
 * Play is enabled by the ACTION_PLAY flag alone, or by ACTION_PLAY_PAUSE while paused.
 */
fun PlaybackStateCompat.isPlayEnabled() = actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
        (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                state == PlaybackStateCompat.STATE_PAUSED)

fun PlaybackStateCompat.isPaused() = state == PlaybackStateCompat.STATE_PAUSED

/**
 * Errors count as stopped, so isStopped and isError can both be true.
 */
fun PlaybackStateCompat.isStopped() =
    state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_ERROR

fun PlaybackStateCompat.isError() = state == PlaybackStateCompat.STATE_ERROR

// While playing, extrapolates the position from the last update time and the playback speed
val PlaybackStateCompat.currentPosition: Long
    get() {
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() - lastPositionUpdateTime
            val playbackDelta = timeDelta * playbackSpeed
            // Example: position 10000, 2000 elapsed at speed 1.5 gives 13000.
            return (position + playbackDelta).toLong()
        }
        return position
    }
