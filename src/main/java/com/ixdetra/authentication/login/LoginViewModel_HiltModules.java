/*
 * Registers LoginViewModel with Dagger multibindings. BindsModule puts the view model into a
 * String-keyed ViewModel map under its fully qualified name, and KeyModule adds the same name to a
 * set of strings. Both literals must be kept in step.
 */
package com.ixdetra.authentication.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.authentication.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must match the @StringKey on binds() above.
      return "com.ixdetra.authentication.login.LoginViewModel";
    }
  }
}
