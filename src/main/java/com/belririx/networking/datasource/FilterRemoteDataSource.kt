/*
 * Fetches filters for one language and turns the network result into an Outcome, passing success
 * data through unchanged.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.model.response.FilterResponse
import com.belririx.networking.network.filter.FilterNetwork
import com.belririx.networking.toOutcome

class FilterRemoteDataSource(
    private val filterNetwork: FilterNetwork
) {
    suspend fun getFilters(filterLanguage: String): Outcome<List<FilterResponse>> {
        // Error is matched first here, but the branches are exclusive, so their order does not
        // change the result.
        return when(val response = filterNetwork.getFilters(filterLanguage)) {
            is NetworkResponse.Error -> {
                response.toOutcome()
            }
            is NetworkResponse.Success -> {
                Outcome.Success(response.data)
            }
        }
    }
}
