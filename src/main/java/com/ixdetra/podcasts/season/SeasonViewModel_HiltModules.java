/*
 * Registers SeasonViewModel with Hilt. BindsModule binds it into a ViewModel map keyed by its
 * qualified class name, and KeyModule adds that identical name to a string set. Renaming or moving
 * the class therefore means changing both literals.
 */
package com.ixdetra.podcasts.season;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeasonViewModel_HiltModules {
  private SeasonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.podcasts.season.SeasonViewModel")
    public abstract ViewModel binds(SeasonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.podcasts.season.SeasonViewModel";
    }
  }
}
