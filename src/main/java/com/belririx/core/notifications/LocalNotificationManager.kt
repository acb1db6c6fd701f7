package com.belririx.core.notifications

/**
 * Manages the local notifications.
 */
interface LocalNotificationManager {
    /**
     * Shows the daily sobriety notification.
     */
    fun showDailySobrietyNotification()
}
