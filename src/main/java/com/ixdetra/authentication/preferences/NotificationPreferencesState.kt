/*
 * Immutable snapshot of the four notification toggles, one flag per category.
 */
package com.ixdetra.authentication.preferences

data class NotificationPreferencesState(
	val daysSoberEnabled: Boolean,
	val dailyQuotesEnabled: Boolean,
	val newIssuesEnabled: Boolean,
	val marketingMessagesEnabled: Boolean,
)
