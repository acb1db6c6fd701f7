/*
 * Registers SobrietyOnboardingViewModel with Hilt under its fully qualified class name.
 * BindsModule adds the instance to a ViewModel map under that key, and KeyModule adds the same
 * name to a string set. Both places spell out the name as a literal, so they must be edited
 * together if the class moves.
 */
package com.ixdetra.onboarding.sobriety;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SobrietyOnboardingViewModel_HiltModules {
  private SobrietyOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.onboarding.sobriety.SobrietyOnboardingViewModel")
    public abstract ViewModel binds(SobrietyOnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.onboarding.sobriety.SobrietyOnboardingViewModel";
    }
  }
}
