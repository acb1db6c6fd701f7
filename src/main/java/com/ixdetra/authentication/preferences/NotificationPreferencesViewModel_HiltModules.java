/*
 * Registers NotificationPreferencesViewModel with Dagger multibindings. BindsModule adds the view
 * model to a String-keyed ViewModel map, and KeyModule contributes the same fully qualified name
 * to a string set. A key taken from the set resolves to the map entry only if both strings are
 * identical.
 */
package com.ixdetra.authentication.preferences;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationPreferencesViewModel_HiltModules {
  private NotificationPreferencesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.authentication.preferences.NotificationPreferencesViewModel")
    public abstract ViewModel binds(NotificationPreferencesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.authentication.preferences.NotificationPreferencesViewModel";
    }
  }
}
