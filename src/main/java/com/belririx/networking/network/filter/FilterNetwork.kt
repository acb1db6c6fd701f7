/*
 * Wraps FilterApi so callers get the filter list inside a NetworkResponse, which
 * RequestExecutor.performRequest builds around the Retrofit call.
 */
package com.belririx.networking.network.filter

import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import com.belririx.networking.model.response.FilterResponse

class FilterNetwork(
    private val filterApi: FilterApi
): RequestExecutor {

    suspend fun getFilters(filterLanguage: String): NetworkResponse<List<FilterResponse>> {
        return performRequest { filterApi.getFilters(filterLanguage) }
    }
}
