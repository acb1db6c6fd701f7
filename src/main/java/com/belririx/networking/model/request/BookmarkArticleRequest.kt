/*
 * Moshi request body that flags an entity; callers supply only entityId, since the flag and type
 * have defaults.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json

data class BookmarkArticleRequest(
    @Json(name = "flag_id") val flagId: String = "bookmark",
    @Json(name = "entity_type") val entityType: String = "node",
    @Json(name = "entity_id") val entityId: String
)
