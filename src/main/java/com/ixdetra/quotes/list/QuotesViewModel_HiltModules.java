/*
 * Registers QuotesViewModel through two Dagger modules: BindsModule enters it into a ViewModel map
 * keyed by its qualified class name, and KeyModule adds that same name to a string set.
 */
package com.ixdetra.quotes.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuotesViewModel_HiltModules {
  private QuotesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.quotes.list.QuotesViewModel")
    public abstract ViewModel binds(QuotesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the BindsModule map key.
      return "com.ixdetra.quotes.list.QuotesViewModel";
    }
  }
}
