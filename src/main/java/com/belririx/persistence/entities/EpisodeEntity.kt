package com.belririx.persistence.entities

/**
 * Most text fields may be null, but duration must be present; episode and season numbers are
 * required Ints.
 */
data class EpisodeEntity(
    val guid: String,
    val title: String?,
    val description: String?,
    val pubDate: String?,
    val audio: String?,
    val image: String?,
    val duration: String,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val author: String?
)
