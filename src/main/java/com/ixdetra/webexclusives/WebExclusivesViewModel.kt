package com.ixdetra.webexclusives

/**
 * This issue id is a String, while article routes take an Int id.
 */
private const val WEB_EXCLUSIVES_ISSUE_ID = "1569"
private const val SEARCH_COLLECTOR_DEBOUNCE = 1000L
