/*
 * Navigation targets for notification preferences; only Back exists, and it keeps the empty
 * default route.
 */
package com.ixdetra.authentication.preferences

sealed class NotificationPreferencesNavigation(
	val route: String = "",
) {
	object Back : NotificationPreferencesNavigation()
}
