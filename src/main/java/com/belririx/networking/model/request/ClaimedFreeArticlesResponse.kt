/*
 * Moshi model that holds the claimed article identifiers as a list of strings.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json

data class ClaimedFreeArticlesResponse(
    @Json(name = "claimedArticles") val claimedArticles: List<String>,
)
