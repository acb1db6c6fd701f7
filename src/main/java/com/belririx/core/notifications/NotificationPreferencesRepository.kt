/*
 * Contract for notification opt-in flags: a getter and setter per notification type, plus
 * initialize, which takes a context and an app id.
 */
package com.belririx.core.notifications

import android.content.Context

interface NotificationPreferencesRepository {
    fun initialize(context: Context, appId: String)
    fun isSobrietyNotificationEnabled(): Boolean
    fun setSobrietyNotificationEnabled(isEnabled: Boolean)
    fun isDailyQuotesEnabled(): Boolean
    fun setDailyQuotesStateChanged(isEnabled: Boolean)
    fun isNewIssuesEnabled(): Boolean
    fun setNewIssuesStateChanged(isEnabled: Boolean)
    fun isMarketingMessagesEnabled(): Boolean
    fun setMarketingMessagesStateChanged(isEnabled: Boolean)
}
