/*
 * Wraps KeyModule.provide() as a Dagger Factory of String so the notification-preferences key can
 * enter the string set. The factory is stateless, so create() returns one instance, built when the
 * holder class is first used.
 */
package com.ixdetra.authentication.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null; the wrapped method returns a constant string,
    // so the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(NotificationPreferencesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
