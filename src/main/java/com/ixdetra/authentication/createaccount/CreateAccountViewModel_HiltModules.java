/*
 * Registers CreateAccountViewModel with Dagger multibindings in two matching ways. BindsModule
 * puts the view model into a String-keyed map of ViewModel, and KeyModule adds the same fully
 * qualified name to a set of strings. The two literals must stay identical, or a lookup by the
 * set's key misses the map entry.
 */
package com.ixdetra.authentication.createaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateAccountViewModel_HiltModules {
  /**
   * Not meant to be instantiated; it only groups the two modules.
   */
  private CreateAccountViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.authentication.createaccount.CreateAccountViewModel")
    public abstract ViewModel binds(CreateAccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.authentication.createaccount.CreateAccountViewModel";
    }
  }
}
