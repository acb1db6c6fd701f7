/*
 * Registers SobrietyCalculatorViewModel with Hilt: BindsModule adds it to a ViewModel map keyed by
 * its class name, and KeyModule adds the same name to a set of keys.
 */
package com.ixdetra.calculator;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SobrietyCalculatorViewModel_HiltModules {
  private SobrietyCalculatorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.calculator.SobrietyCalculatorViewModel")
    public abstract ViewModel binds(SobrietyCalculatorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule, so the key set and the map entry name the same
      // ViewModel.
      return "com.ixdetra.calculator.SobrietyCalculatorViewModel";
    }
  }
}
