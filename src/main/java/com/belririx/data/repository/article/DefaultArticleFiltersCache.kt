/*
 * Holds the Articles feed filter state in memory as four separate MutableStateFlows, each exposed
 * read-only through asStateFlow, so collectors see every new value a setter assigns. Category
 * filters are merged per FilterType: saving copies the current map and overwrites only the given
 * key. Unconfirmed filters start as null and return to null when cleared, which tells "no draft"
 * apart from an empty draft. No method here copies unconfirmed filters into the saved set; callers
 * do that through saveFilters.
 */
package com.belririx.data.repository.article

import com.belririx.data.model.filters.Filter
import com.belririx.data.model.filters.FilterType
import com.belririx.data.model.filters.FormatFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultArticleFiltersCache : ArticleFiltersCache {

    // region observable saved and unconfirmed filters

    private val formatFilter: MutableStateFlow<FormatFilter> =
        MutableStateFlow(FormatFilter.All)
    override val savedFormatFilter: StateFlow<FormatFilter>
        get() = formatFilter.asStateFlow()
    override fun saveFormatFilter(formatFilter: FormatFilter) {
        this.formatFilter.value = formatFilter
    }

    private val yearFilter: MutableStateFlow<String?> =
        MutableStateFlow(null)
    override val savedYearFilter: StateFlow<String?>
        get() = yearFilter.asStateFlow()
    override fun saveYearFilter(year: String?) {
        this.yearFilter.value = year
    }

    private val filters: MutableStateFlow<Map<FilterType, List<Filter>>> =
        MutableStateFlow(emptyMap())
    override val savedFilters: StateFlow<Map<FilterType, List<Filter>>>
        get() = filters.asStateFlow()

    override fun saveFilters(filterType: FilterType, values: List<Filter>) {
        // A new map is built instead of editing the old one, because a StateFlow only emits when
        // the new value differs from the current one. Example: saved {A:[x]} plus saveFilters(B,
        // [y]) gives {A:[x], B:[y]}, and saveFilters(A, []) keeps key A with an empty list rather
        // than removing it.
        filters.value = buildMap {
            filters.value.forEach { (key, value) -> put(key, value) }
            put(filterType, values)
        }
    }

    private val mutableUnconfirmedFilters: MutableStateFlow<Map<FilterType, List<Filter>>?> =
        MutableStateFlow(null)
    override val unconfirmedFilters: StateFlow<Map<FilterType, List<Filter>>?>
        get() = mutableUnconfirmedFilters.asStateFlow()

    override fun saveUnconfirmedFilters(filterType: FilterType, values: List<Filter>) {
        mutableUnconfirmedFilters.value = buildMap {
            // When no draft exists, the copy starts from an empty map, so the first save yields a
            // map with just that key.
            mutableUnconfirmedFilters.value?.forEach { (key, value) -> put(key, value) }
            put(filterType, values)
        }
    }

    override fun clearUnconfirmedFilters() {
        mutableUnconfirmedFilters.value = null
    }

    // endregion
}
