/*
 * Room row storing playback progress for one episode, keyed by guid.
 */
package com.belririx.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Apart from guid, columns use the snake_case names given by ColumnInfo, not the property names.
 */
@Entity(tableName = "episode_progress_table")
data class EpisodeProgressEntity(
    @PrimaryKey val guid: String,
    @ColumnInfo(name = "player_position") val playerPosition: Long,
    @ColumnInfo(name = "episode_progress") val episodeProgress: Float,
    @ColumnInfo(name = "episode_time_left") val episodeTimeLeft: Long
)
