/*
 * Fills the two dependency fields of a DailySobrietyNotificationAlarmReceiver that already exists.
 * injectMembers asks each stored provider for a value and writes it straight into the receiver,
 * with the local notification manager first and the scheduler second. The static inject methods
 * let a caller set one field from a value it already holds, without going through providers.
 */
package com.belririx.core.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailySobrietyNotificationAlarmReceiver_MembersInjector implements MembersInjector<DailySobrietyNotificationAlarmReceiver> {
  private final Provider<LocalNotificationManager> localNotificationManagerProvider;

  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  public DailySobrietyNotificationAlarmReceiver_MembersInjector(
      Provider<LocalNotificationManager> localNotificationManagerProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    this.localNotificationManagerProvider = localNotificationManagerProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  public static MembersInjector<DailySobrietyNotificationAlarmReceiver> create(
      Provider<LocalNotificationManager> localNotificationManagerProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    return new DailySobrietyNotificationAlarmReceiver_MembersInjector(localNotificationManagerProvider, notificationSchedulerProvider);
  }

  @Override
  public void injectMembers(DailySobrietyNotificationAlarmReceiver instance) {
    // Both providers are read on every call, so whether a receiver gets a shared or a fresh object
    // depends on how each provider is scoped, not on this class.
    injectLocalNotificationManager(instance, localNotificationManagerProvider.get());
    injectNotificationScheduler(instance, notificationSchedulerProvider.get());
  }

  public static void injectLocalNotificationManager(
      DailySobrietyNotificationAlarmReceiver instance,
      LocalNotificationManager localNotificationManager) {
    // The field is assigned directly from another class, so it must not be private in the
    // receiver.
    instance.localNotificationManager = localNotificationManager;
  }

  public static void injectNotificationScheduler(
      DailySobrietyNotificationAlarmReceiver instance,
      NotificationScheduler notificationScheduler) {
    instance.notificationScheduler = notificationScheduler;
  }
}
