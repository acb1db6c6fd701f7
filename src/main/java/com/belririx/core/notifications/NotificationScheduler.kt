package com.belririx.core.notifications

/**
 * Shared interface for classes that schedule notifications.
 */
interface NotificationScheduler {
    /**
     * Schedules the next notification the following day at 8 am if the current time is 8 am or
     * later. Otherwise, it schedules the next notification today at 8 am.
     */
    fun scheduleNextSobrietyNotification()

    /**
     * Schedules the next sobriety notification only if sobriety notifications are enabled.
     * @see [scheduleNextSobrietyNotification]
     */
    fun scheduleNextSobrietyNotificationIfEnabled()

    /**
     * Cancels the scheduled sobriety notification.
     */
    fun cancelNextSobrietyNotification()
}
