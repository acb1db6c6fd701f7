/*
 * Holds an episode's id, player position, progress value and remaining time together.
 */
package com.belririx.data.model

data class EpisodeProgress(
    val id: String,
    val playerPosition: Long,
    val episodeProgress: Float,
    val episodeTimeLeft: Long
)
