/*
 * Registers MyAccountViewModel for Hilt's view-model lookup. BindsModule binds it into the
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * the key set.
 */
package com.ixdetra.authentication.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyAccountViewModel_HiltModules {
  private MyAccountViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key has to stay identical to the one KeyModule.provide() returns, so that the
     * registered key matches this map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.ixdetra.authentication.account.MyAccountViewModel")
    public abstract ViewModel binds(MyAccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.authentication.account.MyAccountViewModel";
    }
  }
}
