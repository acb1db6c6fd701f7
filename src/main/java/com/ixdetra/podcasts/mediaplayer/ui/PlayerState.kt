/*
 * Immutable playback snapshot; every field defaults to null or zero.
 */
package com.ixdetra.podcasts.mediaplayer.ui

data class PlayerState(
    val currentEpisodeId: String? = null,
    val currentEpisodeProgress: Float = 0F,
    val currentPlaybackPosition: Long = 0L,
    val remainingEpisodeDuration: Long = 0L
)
