/*
 * Builds NotificationPreferencesViewModel objects for Dagger from two providers: a notification
 * preferences repository and a notification scheduler. The constructor and create() only store the
 * providers. get() resolves both at call time and passes them to newInstance(), which calls the
 * view model's two-argument constructor.
 */
package com.ixdetra.authentication.preferences;

import com.belririx.core.notifications.NotificationPreferencesRepository;
import com.belririx.core.notifications.NotificationScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPreferencesViewModel_Factory implements Factory<NotificationPreferencesViewModel> {
  /**
   * Read only in get(), so the repository is looked up at each view-model creation, not when the
   * factory is built.
   */
  private final Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider;

  /**
   * Queried after the repository provider in get(), because Java evaluates the arguments left to
   * right.
   */
  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  public NotificationPreferencesViewModel_Factory(
      Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    this.notificationPreferencesRepositoryProvider = notificationPreferencesRepositoryProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  @Override
  public NotificationPreferencesViewModel get() {
    // Each call builds a new view model. If the repository provider throws, the scheduler provider
    // is never asked for a value.
    return newInstance(notificationPreferencesRepositoryProvider.get(), notificationSchedulerProvider.get());
  }

  public static NotificationPreferencesViewModel_Factory create(
      Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    // Returns a new factory each time, since every factory keeps its own pair of providers.
    return new NotificationPreferencesViewModel_Factory(notificationPreferencesRepositoryProvider, notificationSchedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; parameter order
   * matches the view model's constructor.
   */
  public static NotificationPreferencesViewModel newInstance(
      NotificationPreferencesRepository notificationPreferencesRepository,
      NotificationScheduler notificationScheduler) {
    return new NotificationPreferencesViewModel(notificationPreferencesRepository, notificationScheduler);
  }
}
