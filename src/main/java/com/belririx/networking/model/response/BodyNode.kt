/*
 * Holds four required strings. Without @Json, the JSON keys must match the property names exactly.
 */
package com.belririx.networking.model.response

data class BodyNode(
    val value: String,
    val format: String,
    val processed: String,
    val summary: String
)
