/*
 * Holds a tid and name that Moshi reads from JSON.
 */
package com.belririx.networking.model.response

import com.squareup.moshi.Json

data class ArticleInfo(
    @field:Json(name = "tid")
    val tid: String,
    @field:Json(name = "name")
    val name: String,
)
