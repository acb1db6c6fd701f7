package com.belririx.persistence.entities

/**
 * Holds playback state for one guid: position and time left as Long, and progress as a Float.
 */
data class EpisodeProgressEntity(
    val guid: String,
    val playerPosition: Long,
    val episodeProgress: Float,
    val episodeTimeLeft: Long
)
