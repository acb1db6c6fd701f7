/*
 * Registers AllFiltersViewModel with Hilt: BindsModule adds it to the ViewModel map keyed by class
 * name, and KeyModule adds that name to the key set.
 */
package com.ixdetra.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllFiltersViewModel_HiltModules {
  private AllFiltersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.filter.AllFiltersViewModel")
    public abstract ViewModel binds(AllFiltersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule, or the key and the map entry diverge.
      return "com.ixdetra.filter.AllFiltersViewModel";
    }
  }
}
