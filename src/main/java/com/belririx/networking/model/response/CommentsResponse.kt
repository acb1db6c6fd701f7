/*
 * Maps a comment whose JSON fields each arrive as an array of wrapped entries.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json
import com.belririx.networking.model.request.Target

/**
 * Not a data class, so Kotlin generates no equals or copy.
 */
class CommentsResponse(
    @Json(name = "cid") val cid: List<Value<Int?>>,
    @Json(name = "uid") val userId: List<Target<String>>,
    @Json(name = "created") val created: List<Value<String?>>,
    @Json(name = "field_name") val fieldName: List<Value<String?>>,
    @Json(name = "comment_body") val commentBody: List<Value<String?>>
)
