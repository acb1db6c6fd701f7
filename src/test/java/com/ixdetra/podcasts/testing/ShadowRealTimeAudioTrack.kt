package com.ixdetra.podcasts.testing

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Stand-in for the audio output: Robolectric's AudioTrack takes every written frame as played at
 * once, so a 2-second episode would end at once. Here the written frames are played at the
 * track's sample rate as the (test) clock moves, while the track plays or drains after stop.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var lastUptimeMs = -1L
    private var started = false

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        val state = track.playState
        started = started || state == AudioTrack.PLAYSTATE_PLAYING
        if (lastUptimeMs >= 0 && started && state != AudioTrack.PLAYSTATE_PAUSED) {
            playedFrames += (now - lastUptimeMs) * track.sampleRate / 1000
        }
        lastUptimeMs = now
        playedFrames = minOf(playedFrames, super.getPlaybackHeadPosition().toLong())
        return playedFrames.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
    }
}
