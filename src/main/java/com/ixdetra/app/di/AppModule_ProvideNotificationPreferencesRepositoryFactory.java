/*
 * Supplies a NotificationPreferencesRepository built from a Context. get() resolves
 * contextProvider, and the static method forwards the Context to AppModule.INSTANCE, throwing
 * NullPointerException if the module returns null.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.notifications.NotificationPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationPreferencesRepositoryFactory implements Factory<NotificationPreferencesRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationPreferencesRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferencesRepository get() {
    // Each call gets a new module result, so sharing one repository across consumers depends on
    // how the component wraps this factory.
    return provideNotificationPreferencesRepository(contextProvider.get());
  }

  public static AppModule_ProvideNotificationPreferencesRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationPreferencesRepositoryFactory(contextProvider);
  }

  public static NotificationPreferencesRepository provideNotificationPreferencesRepository(
      Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationPreferencesRepository(context));
  }
}
