/*
 * Registers PastIssuesViewModel with Hilt under its fully qualified class name. BindsModule maps
 * that name to the instance in a ViewModel map, and KeyModule contributes the same name to a
 * string set. Both literals must change together if the class is renamed.
 */
package com.ixdetra.pastissues;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PastIssuesViewModel_HiltModules {
  private PastIssuesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.pastissues.PastIssuesViewModel")
    public abstract ViewModel binds(PastIssuesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.pastissues.PastIssuesViewModel";
    }
  }
}
