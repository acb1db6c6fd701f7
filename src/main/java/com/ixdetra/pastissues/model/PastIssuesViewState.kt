/*
 * Pairs start and end date strings with a list of past issue entries.
 */
package com.ixdetra.pastissues.model

data class PastIssuesViewState(
    val startDate: String,
    val endDate: String,
    val pastIssues: List<PastIssueViewData>
)
