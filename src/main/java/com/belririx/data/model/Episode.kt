/*
 * Immutable episode record; audio and image may be null, and the companion object exposes the
 * constant -1.
 */
package com.belririx.data.model

data class Episode(
    val guid: String,
    val title: String,
    val description: String,
    val pubDate: String,
    val audio: String?,
    val image: String?,
    val duration: String,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val author: String,
    val shareLink: String
) {
    companion object {
        const val NOT_APPLICABLE = -1
    }
}
