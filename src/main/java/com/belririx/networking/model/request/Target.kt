/*
 * Generic wrapper that serializes any single value as {"target_id": value}.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json

data class Target<T>(
  @Json(name = "target_id") val targetId: T,
)
