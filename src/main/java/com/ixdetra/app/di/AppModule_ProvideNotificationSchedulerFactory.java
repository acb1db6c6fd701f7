/*
 * Creates a NotificationScheduler from a Context and a NotificationPreferencesRepository. get()
 * resolves both Providers, Context first, and passes them to provideNotificationScheduler, which
 * delegates to AppModule.INSTANCE and null-checks the result. The static method can also be called
 * directly with ready instances.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.notifications.NotificationPreferencesRepository;
import com.belririx.core.notifications.NotificationScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationSchedulerFactory implements Factory<NotificationScheduler> {
  private final Provider<Context> contextProvider;

  /**
   * This is kept as a Provider, so the preferences repository is obtained only when get() runs,
   * not when the factory is built.
   */
  private final Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider;

  public AppModule_ProvideNotificationSchedulerFactory(Provider<Context> contextProvider,
      Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationPreferencesRepositoryProvider = notificationPreferencesRepositoryProvider;
  }

  @Override
  public NotificationScheduler get() {
    return provideNotificationScheduler(contextProvider.get(), notificationPreferencesRepositoryProvider.get());
  }

  public static AppModule_ProvideNotificationSchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<NotificationPreferencesRepository> notificationPreferencesRepositoryProvider) {
    return new AppModule_ProvideNotificationSchedulerFactory(contextProvider, notificationPreferencesRepositoryProvider);
  }

  /**
   * Neither argument is checked here; only the module's return value is tested for null.
   */
  public static NotificationScheduler provideNotificationScheduler(Context context,
      NotificationPreferencesRepository notificationPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationScheduler(context, notificationPreferencesRepository));
  }
}
