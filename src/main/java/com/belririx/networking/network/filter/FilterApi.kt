/*
 * Retrofit endpoint that fetches the filter tag list for one language, sent as a path segment.
 */
package com.belririx.networking.network.filter

import com.belririx.networking.model.response.FilterResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface FilterApi {

    @GET("/mobile/tags/{FILTER_LANGUAGE}")
    suspend fun getFilters(
        @Path("FILTER_LANGUAGE") filterLanguage: String,
    ): List<FilterResponse>
}
