/*
 * Builds DefaultNotificationScheduler objects from a Context and a
 * NotificationPreferencesRepository. get() pulls one value from each stored provider and hands
 * both to newInstance, which calls the constructor. create() only wraps the providers and resolves
 * nothing. No instance is cached here, so each get() call builds a new scheduler.
 */
package com.belririx.core.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNotificationScheduler_Factory implements Factory<DefaultNotificationScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider;

  public DefaultNotificationScheduler_Factory(Provider<Context> contextProvider,
      Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationPreferencesRepositoryProvider = notificationPreferencesRepositoryProvider;
  }

  @Override
  public DefaultNotificationScheduler get() {
    // The context is resolved before the repository, matching the order of the constructor's
    // parameters.
    return newInstance(contextProvider.get(), notificationPreferencesRepositoryProvider.get());
  }

  public static DefaultNotificationScheduler_Factory create(Provider<Context> contextProvider,
      Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider) {
    return new DefaultNotificationScheduler_Factory(contextProvider, notificationPreferencesRepositoryProvider);
  }

  /**
   * Lets code that already holds both values build a scheduler without going through providers.
   */
  public static DefaultNotificationScheduler newInstance(Context context,
      NotificationPreferencesRepository notificationPreferencesRepository) {
    return new DefaultNotificationScheduler(context, notificationPreferencesRepository);
  }
}
