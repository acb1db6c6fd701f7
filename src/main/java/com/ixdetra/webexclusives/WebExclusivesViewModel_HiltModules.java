/*
 * Registers WebExclusivesViewModel in two Dagger multibindings under its fully qualified class
 * name. BindsModule adds the view model to a map of ViewModel bindings, and KeyModule adds the
 * same name string to a set. Because both use the identical string, each set entry matches a map
 * key.
 */
package com.ixdetra.webexclusives;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebExclusivesViewModel_HiltModules {
  private WebExclusivesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.webexclusives.WebExclusivesViewModel")
    public abstract ViewModel binds(WebExclusivesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.webexclusives.WebExclusivesViewModel";
    }
  }
}
