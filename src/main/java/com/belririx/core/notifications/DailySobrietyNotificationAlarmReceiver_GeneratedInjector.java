/*
 * Declares one method that takes a DailySobrietyNotificationAlarmReceiver and fills in its
 * injected fields.
 */
package com.belririx.core.notifications;

public interface DailySobrietyNotificationAlarmReceiver_GeneratedInjector {
  void injectDailySobrietyNotificationAlarmReceiver(
      DailySobrietyNotificationAlarmReceiver dailySobrietyNotificationAlarmReceiver);
}
