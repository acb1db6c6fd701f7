/*
 * Moshi body that pairs a device id with the article it claims.
 */
package com.belririx.networking.model.request

import com.squareup.moshi.Json

data class ClaimFreeArticleRequest(
    @Json(name = "deviceId") val deviceId: String,
    @Json(name = "articleId") val articleId: String,
)
