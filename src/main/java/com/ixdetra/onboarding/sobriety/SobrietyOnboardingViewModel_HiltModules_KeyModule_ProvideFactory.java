/*
 * Wraps KeyModule.provide() as a Dagger Factory of String that returns the sobriety view model's
 * class-name key. Both get() and the static provide() pass it through checkNotNullFromProvides,
 * which fails on null. create() always returns the same instance.
 */
package com.ixdetra.onboarding.sobriety;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SobrietyOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SobrietyOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SobrietyOnboardingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this nested class on first use of INSTANCE makes the instance lazy and single without
   * synchronization.
   */
  private static final class InstanceHolder {
    private static final SobrietyOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SobrietyOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
