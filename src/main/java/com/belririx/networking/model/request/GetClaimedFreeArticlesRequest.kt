/*
 * Wraps one device identifier; with no @Json name, its key stays deviceId.
 */
package com.belririx.networking.model.request

data class GetClaimedFreeArticlesRequest(
    val deviceId: String
)
