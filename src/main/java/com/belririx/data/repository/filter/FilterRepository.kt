/*
 * Declares one call that fetches filters of a given type as an Outcome.
 */
package com.belririx.data.repository.filter

import com.belririx.core.Outcome
import com.belririx.data.model.filters.Filter

interface FilterRepository {
    suspend fun getFilters(filterType: String): Outcome<List<Filter>>
}
