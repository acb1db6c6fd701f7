/*
 * Registers SobrietyAnniversaryViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the view model into a map of ViewModel keyed by that name, and KeyModule adds
 * the same name to a set of strings.
 */
package com.ixdetra.sobrietyanniversary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SobrietyAnniversaryViewModel_HiltModules {
  private SobrietyAnniversaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string returned by KeyModule.provide, or the set entry and the map
     * entry will not refer to each other.
     */
    @Binds
    @IntoMap
    @StringKey("com.ixdetra.sobrietyanniversary.SobrietyAnniversaryViewModel")
    public abstract ViewModel binds(SobrietyAnniversaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.sobrietyanniversary.SobrietyAnniversaryViewModel";
    }
  }
}
