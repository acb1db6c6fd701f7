/*
 * Room row describing one episode, keyed by its guid.
 */
package com.belririx.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The guid lives in column episode_id and seasonNumber in column season, so SQL queries must use
 * those names.
 */
@Entity(tableName = "episode_table")
data class EpisodeEntity(
    @PrimaryKey @ColumnInfo(name = "episode_id") val guid: String,
    val title: String?,
    val description: String?,
    val pubDate: String?,
    val audio: String?,
    val image: String?,
    val duration: String,
    val episodeNumber: Int,
    @ColumnInfo(name = "season") val seasonNumber: Int,
    val author: String?
)
