/*
 * A snapshot of the archive's search, format, year and topic filters, with a check for whether any
 * of them narrows the results.
 */
package com.ixdetra.archive.model

import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter

data class ArchiveFilterState(
    val searchValue: String?,
    val formatFilter: FormatFilter,
    val yearFilter: String?,
    val savedFilters: Map<FilterType, List<Filter>>
) {
    /**
     * Search counts as active whenever it is non-null, even empty; a topic map whose lists are all
     * empty does not.
     */
    fun hasActiveFilters() = searchValue != null
            || formatFilter != FormatFilter.All
            || !yearFilter.isNullOrBlank()
            || if (savedFilters.isNotEmpty()) savedFilters.map { it.value }.any { it.isNotEmpty() } else false
}
