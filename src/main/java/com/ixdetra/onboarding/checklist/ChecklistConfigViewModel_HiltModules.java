/*
 * Registers ChecklistConfigViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the instance into a map of ViewModel keyed by that name, and KeyModule adds the same name
 * to a set of strings. Both annotations repeat the same literal, so renaming or moving the class
 * means changing both strings together.
 */
package com.ixdetra.onboarding.checklist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChecklistConfigViewModel_HiltModules {
  private ChecklistConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.onboarding.checklist.ChecklistConfigViewModel")
    public abstract ViewModel binds(ChecklistConfigViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.onboarding.checklist.ChecklistConfigViewModel";
    }
  }
}
