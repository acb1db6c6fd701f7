/*
 * Supplies the SobrietyAnniversaryViewModel key string to Dagger by delegating to
 * KeyModule.provide. create always returns the single instance held in InstanceHolder, which is
 * built when the holder class is first initialized.
 */
package com.ixdetra.sobrietyanniversary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SobrietyAnniversaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SobrietyAnniversaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null; here that method
    // returns a string literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(SobrietyAnniversaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SobrietyAnniversaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SobrietyAnniversaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
