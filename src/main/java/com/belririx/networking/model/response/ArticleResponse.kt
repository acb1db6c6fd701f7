/*
 * Holds one article record decoded by Moshi from a JSON object, with each snake_case key bound to
 * a camelCase property through @Json. Nothing is parsed or checked here: dates, image fields and
 * body text stay as the raw strings the server sends.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class ArticleResponse(
    @Json(name = "nid") val nid: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "field_subtitle") val fieldSubtitle: String?,
    @Json(name = "field_author_country") val fieldAuthorCountry: String?,
    @Json(name = "field_author_name") val fieldAuthorName: String?,
    @Json(name = "field_author_state") val fieldAuthorState: String?,
    @Json(name = "field_author_city") val fieldAuthorCity: String?,
    @Json(name = "uid") val uid: String?,
    @Json(name = "body_1") val body1: String?,
    @Json(name = "changed") val changed: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "field_demographics") val fieldDemographics: String?,
    @Json(name = "field_event_directions") val fieldEventDirections: String?,
    @Json(name = "field_event_image") val fieldEventImage: String?,
    @Json(name = "field_flashline") val fieldFlashLine: String?,
    @Json(name = "field_hero_image") val fieldHeroImage: String?,
    @Json(name = "field_image") val fieldImage: String?,
    @Json(name = "field_in_every_issue") val fieldInEveryIssue: String?,
    @Json(name = "langcode") val langCode: String?,
    @Json(name = "field_event_location") val fieldEventLocation: String?,
    @Json(name = "field_magazine_issue") val fieldMagazineIssue: String?,
    @Json(name = "field_magazine_section") val fieldMagazineSection: String?,
    @Json(name = "field_origination") val fieldOrigination: String?,
    @Json(name = "field_publication_date") val fieldPublicationDate: String?,
    @Json(name = "field_audio") val fieldAudio: String?
)
