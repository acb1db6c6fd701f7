/*
 * Lists the terms of one named vocabulary as ArticleInfo entries.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class FilterResponse(
    @field:Json(name = "vocabulary") val vocabulary: String,
    @field:Json(name = "terms") val terms: List<ArticleInfo>
)
