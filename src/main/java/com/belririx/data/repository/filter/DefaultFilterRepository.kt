/*
 * Fetches filter vocabularies for the configured language and flattens the terms of those matching
 * one vocabulary type into unchecked Filter items. Errors pass through unchanged.
 */
package com.belririx.data.repository.filter

import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.data.model.filters.Filter
import com.belririx.networking.datasource.FilterRemoteDataSource

class DefaultFilterRepository(
    private val filterRemoteDataSource: FilterRemoteDataSource,
    private val appConfiguration: AppConfiguration
): FilterRepository {

    override suspend fun getFilters(filterType: String): Outcome<List<Filter>> =
        filterRemoteDataSource.getFilters(appConfiguration.language.code).let { filterResponse ->
            when(filterResponse) {
                is Outcome.Success -> {
                    Outcome.Success(
                        filterResponse.value.filter {
                            // Only vocabularies whose name equals filterType are kept. If none
                            // match, the result is an empty Success list, not an Error.
                            it.vocabulary == filterType
                        }.flatMap {
                            // Terms from all matching vocabularies are merged in order, so two
                            // matches with 3 and 2 terms give 5 filters.
                            it.terms
                        }.map {
                            Filter(
                                tid = it.tid,
                                title = it.name,
                                isChecked = false
                            )
                        }
                    )
                }
                is Outcome.Error -> {
                    filterResponse
                }
            }
        }
}
