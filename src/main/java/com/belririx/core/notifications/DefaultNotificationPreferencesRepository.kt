/*
 * Persists notification opt-in flags in private SharedPreferences and mirrors three of them to
 * OneSignal as user tags. initialize should run before the setters, since it starts OneSignal,
 * which their tag calls use; it then pushes the stored daily quote, new issue and marketing flags
 * as tags on an IO coroutine and asks for notification permission. Each setter stores the flag
 * first, then sends the matching tag, keeping local value and tag alike. The sobriety flag stays
 * local and is never sent as a tag.
 */
package com.belririx.core.notifications

import android.content.Context
import android.content.SharedPreferences

import com.onesignal.OneSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DefaultNotificationPreferencesRepository(context: Context) : NotificationPreferencesRepository {
    private val data: SharedPreferences

    init {
        data = context.getSharedPreferences(NOTIFICATIONS_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    override fun initialize(context: Context, appId: String) {
        // OneSignal Initialization
        OneSignal.initWithContext(context, appId)

        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.User.addTag(DAILY_QUOTE_TAG, isDailyQuotesEnabled().toString())
            OneSignal.User.addTag(NEW_ISSUE_TAG, isNewIssuesEnabled().toString())
            OneSignal.User.addTag(MARKETING_MESSAGES_TAG, isMarketingMessagesEnabled().toString())

            OneSignal.Notifications.requestPermission(false)
        }
    }

    override fun isSobrietyNotificationEnabled(): Boolean {
        // An unset flag reads as true, so every notification type starts enabled on a fresh
        // install.
        return data.getBoolean(SOBRIETY_NOTIFICATION_ENABLED, true)
    }

    override fun setSobrietyNotificationEnabled(isEnabled: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // later getter call already sees the new value.
        data.edit()
            .putBoolean(SOBRIETY_NOTIFICATION_ENABLED, isEnabled)
            .apply()
    }

    override fun isDailyQuotesEnabled(): Boolean {
        return data.getBoolean(DAILY_QUOTE_NOTIFICATION_ENABLED, true)
    }

    override fun setDailyQuotesStateChanged(isEnabled: Boolean) {
        data.edit()
            .putBoolean(DAILY_QUOTE_NOTIFICATION_ENABLED, isEnabled)
            .apply()

        // The tag value is the text true or false, the same form initialize sends.
        OneSignal.User.addTag(DAILY_QUOTE_TAG, isEnabled.toString())
    }

    override fun isNewIssuesEnabled(): Boolean {
        return data.getBoolean(NEW_ISSUE_NOTIFICATION_ENABLED, true)
    }

    override fun setNewIssuesStateChanged(isEnabled: Boolean) {
        data.edit()
            .putBoolean(NEW_ISSUE_NOTIFICATION_ENABLED, isEnabled)
            .apply()

        OneSignal.User.addTag(NEW_ISSUE_TAG, isEnabled.toString())
    }

    override fun isMarketingMessagesEnabled(): Boolean {
        return data.getBoolean(MARKETING_MESSAGES_NOTIFICATION_ENABLED, true)
    }

    override fun setMarketingMessagesStateChanged(isEnabled: Boolean) {
        data.edit()
            .putBoolean(MARKETING_MESSAGES_NOTIFICATION_ENABLED, isEnabled)
            .apply()

        OneSignal.User.addTag(MARKETING_MESSAGES_TAG, isEnabled.toString())
    }
}

private const val NOTIFICATIONS_SHARED_PREFERENCES = "NOTIFICATIONS_SHARED_PREFERENCES"

private const val SOBRIETY_NOTIFICATION_ENABLED = "SOBRIETY_NOTIFICATION_ENABLED"

/**
 * The TAG keys name OneSignal user tags, while the paired NOTIFICATION_ENABLED keys name
 * SharedPreferences entries, so the two sets must not be swapped.
 */
private const val DAILY_QUOTE_TAG = "send_daily_quote_notifications"
private const val DAILY_QUOTE_NOTIFICATION_ENABLED = "DAILY_QUOTE_NOTIFICATION_ENABLED"
private const val MARKETING_MESSAGES_TAG = "send_marketing_notifications"
private const val MARKETING_MESSAGES_NOTIFICATION_ENABLED = "MARKETING_MESSAGES_NOTIFICATION_ENABLED"
private const val NEW_ISSUE_TAG = "send_new_issue_notifications"
private const val NEW_ISSUE_NOTIFICATION_ENABLED = "NEW_ISSUE_NOTIFICATION_ENABLED"
