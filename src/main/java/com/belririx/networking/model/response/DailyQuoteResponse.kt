/*
 * Holds a dated quote with attribution and link; all six fields are non-null strings, nid
 * included.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class DailyQuoteResponse(
    @Json(name = "nid") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "field_date") val date: String,
    @Json(name = "body") val body: String,
    @Json(name = "field_attribution") val attributes: String,
    @Json(name = "field_links") val link: String
)
