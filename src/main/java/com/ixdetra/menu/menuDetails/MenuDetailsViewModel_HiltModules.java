/*
 * Makes MenuDetailsViewModel visible to Hilt. KeyModule contributes its class name into a set of
 * strings, and BindsModule binds the view model into a ViewModel map keyed by that same string.
 */
package com.ixdetra.menu.menuDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuDetailsViewModel_HiltModules {
  private MenuDetailsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey below, because the set key and the map key must match.
      return "com.ixdetra.menu.menuDetails.MenuDetailsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.menu.menuDetails.MenuDetailsViewModel")
    public abstract ViewModel binds(MenuDetailsViewModel vm);
  }
}
