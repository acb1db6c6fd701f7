/*
 * Holds one bookmarked article from the server; Moshi maps each snake_case JSON key to a property
 * through its @Json name.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

/**
 * Only subtitle, magazine section and author name are nullable; nid is read as an Int.
 */
data class BookmarkedArticlesResponse(
    @Json(name = "flag_id") val flagId: String,
    @Json(name = "nid") val nid: Int,
    @Json(name = "article_title") val articleTitle: String,
    @Json(name = "content_type") val contentType: String,
    @Json(name = "field_subtitle") val subtitle: String?,
    @Json(name = "field_magazine_section") val fieldMagazineSection: String?,
    @Json(name = "body") val body: String,
    @Json(name = "field_image") val image: String,
    @Json(name = "field_regions") val region: String,
    @Json(name = "field_author_name") val authorName: String?,
    @Json(name = "field_magazine_issue") val magazineIssueDate: String,
    @Json(name = "created") val created: String
)
