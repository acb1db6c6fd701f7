package com.belririx.data.repository.article

import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for caching and exposing user-selected filters for Articles feed
 */
interface ArticleFiltersCache {

    /**
     * A [StateFlow] exposing the currently saved filters by [FilterType]
     *
     * Each entry maps a [FilterType] to a list of selected [Filter] values.
     */
    val savedFilters: StateFlow<Map<FilterType, List<Filter>>>

    /**
     * Saves or updates the list of [Filter] selected for a given [FilterType].
     */
    fun saveFilters(filterType: FilterType, values: List<Filter>)

    /**
     * A [StateFlow] that represents temporary filters which have not yet been committed to the active filter set.
     */
    val unconfirmedFilters: StateFlow<Map<FilterType, List<Filter>>?>

    /**
     * Saves or updates unconfirmed filters for a given [FilterType].
     */
    fun saveUnconfirmedFilters(filterType: FilterType, values: List<Filter>)

    /**
     * Clears any unconfirmed filters.
     */
    fun clearUnconfirmedFilters()

    /**
     * A [StateFlow] exposing the currently saved format filter.
     */
    val savedFormatFilter: StateFlow<FormatFilter>

    /**
     * Saves format filter given the selected [FormatFilter].
     */
    fun saveFormatFilter(formatFilter: FormatFilter)

    /**
     * A [StateFlow] exposing the currently saved year filter.
     */
    val savedYearFilter: StateFlow<String?>

    /**
     * Saves the selected year, or clears it when [year] is null.
     */
    fun saveYearFilter(year: String?)
}
