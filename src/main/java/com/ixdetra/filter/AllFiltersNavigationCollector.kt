/*
 * Collects AllFiltersNavigation events and drives the NavController: a Filter event navigates to
 * "route/filterValue", Back pops the back stack, and any other value is ignored.
 */
package com.ixdetra.filter

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

internal class AllFiltersNavigationCollector(private val navController: NavController): FlowCollector<AllFiltersNavigation> {
    override suspend fun emit(value: AllFiltersNavigation) {
        when(value){
            is AllFiltersNavigation.Filter -> navController.navigate("${value.route}/${value.type.filterValue}")
            AllFiltersNavigation.Back -> navController.popBackStack()
            else -> {}
        }
    }
}
