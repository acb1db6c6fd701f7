/*
 * Describes a reference to another entity by numeric id, type name, UUID and URL.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class FieldNode(
    @Json(name = "target_id") val targetId: Int,
    @Json(name = "target_type") val targetType: String,
    @Json(name = "target_uuid") val targetUuid: String,
    @Json(name = "url") val url: String
)
