/*
 * Builds the JSON body for creating a comment, where each field is a list wrapping one Value or
 * Target object.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json
import com.belririx.core.utils.emptyString
import com.belririx.networking.model.response.Value

/**
 * Callers supply only entityId, fieldName and commentBody; for example, listOf(Target(5))
 * serializes as [{"target_id":5}].
 */
data class CreateCommentRequest(
  @Json(name = "entity_id") val entityId: List<Target<Int>>,

  @Json(name = "entity_type") val entityType: List<Value<String>> = listOf(Value("node")),

  @Json(name = "comment_type") val commentType: List<Target<String>> = listOf(Target("comment")),

  @Json(name = "field_name") val fieldName: List<Value<String>>,

  @Json(name = "subject") val subject: List<Value<String>> = listOf(Value(emptyString())),

  @Json(name = "comment_body") val commentBody: List<Value<String>>,
)
