package com.ixdetra.archive

/**
 * The search collector debounce is ten times this filter value.
 */
private const val FILTER_COLLECTOR_DEBOUNCE = 100L
private const val SEARCH_COLLECTOR_DEBOUNCE = 1000L
