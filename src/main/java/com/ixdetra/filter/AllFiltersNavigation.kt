/*
 * Navigation targets: the filter screen route carrying a filter type, or going back.
 */
package com.ixdetra.filter

import com.belririx.data.model.filters.FilterType
import com.belririx.data.navigation.Screen

sealed class AllFiltersNavigation(val route: String = "") {
    data class Filter(
        val type: FilterType
    ) : AllFiltersNavigation(Screen.Filter.route)
    /**
     * Back keeps the empty default route.
     */
    object Back : AllFiltersNavigation()
}
