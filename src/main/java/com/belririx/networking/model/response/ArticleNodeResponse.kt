package com.belririx.networking.model.response

import com.squareup.moshi.Json

/**
 * This is an ugly response object class, but we need to match the backend response format.
 * Additional Json names are needed to parse the response correctly.
 */
data class ArticleNodeResponse(
    @Json(name = "nid")
    val nid: List<Value<Int>>,
    @Json(name = "title")
    val title: List<Value<String>>,
    @Json(name = "field_subtitle")
    val fieldSubtitle: List<Value<String>>,
    @Json(name = "field_author_country")
    val fieldAuthorCountry: List<Value<String>>,
    @Json(name = "field_author_name")
    val fieldAuthorName: List<Value<String>>,
    @Json(name = "field_author_state")
    val fieldAuthorState: List<Value<String>>,
    @Json(name = "field_author_city")
    val fieldAuthorCity: List<Value<String>>,
    @Json(name = "uuid")
    val uid: List<Value<String>>,
    @Json(name = "body")
    val body: List<BodyNode>,
    @Json(name = "changed")
    val changed: List<Value<String>>,
    @Json(name = "field_image")
    val fieldImage: List<FieldNode>,
    @Json(name = "field_publication_date")
    val fieldPublicationDate: List<Value<String>>,
    @Json(name = "field_audio_file")
    val fieldAudio: List<FieldNode>,
    @Json(name = "field_topics")
    val fieldTopics: List<FieldNode>,
    @Json(name = "field_steps_traditions_concepts")
    val fieldStepsTraditionsConcepts: List<FieldNode>,
    @Json(name = "field_regions")
    val fieldRegions: List<FieldNode>,
    @Json(name = "field_magazine_issue")
    val fieldMagazineIssue: List<FieldNode>,
)
