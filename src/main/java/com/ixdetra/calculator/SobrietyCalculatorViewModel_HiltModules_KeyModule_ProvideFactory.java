/*
 * Supplies the SobrietyCalculatorViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. Because the factory holds no state, create hands out one shared instance.
 */
package com.ixdetra.calculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SobrietyCalculatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SobrietyCalculatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, so a null key never reaches
    // the set.
    return Preconditions.checkNotNullFromProvides(SobrietyCalculatorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SobrietyCalculatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SobrietyCalculatorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
