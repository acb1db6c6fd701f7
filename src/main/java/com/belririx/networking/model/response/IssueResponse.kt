/*
 * Holds one issue record read from JSON by Moshi, where each @Json name maps a snake_case key onto
 * a Kotlin property.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so no key is required and callers must handle
 * absent values.
 */
data class IssueResponse(
    @Json(name = "tid")            val tid: Int?              = null,
    @Json(name = "title")          val title: String?         = null,
    @Json(name = "month_year")     val monthYear: String?     = null,
    @Json(name = "subtitle")       val subtitle: String?      = null,
    @Json(name = "hero_thumbnail") val heroThumbnail: String?  = null,
    @Json(name = "hero_original")  val heroOriginal: String?   = null,
    @Json(name = "cover_thumbnail") val coverThumbnail: String? = null,
    @Json(name = "cover_original")  val coverOriginal: String?  = null
)
