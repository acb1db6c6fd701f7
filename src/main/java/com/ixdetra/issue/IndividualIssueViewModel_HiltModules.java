/*
 * Registers IndividualIssueViewModel with Hilt through two Dagger modules. KeyModule adds its
 * class name to a set of keys, and BindsModule puts the view model into a string-keyed ViewModel
 * map under that name.
 */
package com.ixdetra.issue;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IndividualIssueViewModel_HiltModules {
  private IndividualIssueViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds below, or the set entry has no matching map entry.
      return "com.ixdetra.issue.IndividualIssueViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.issue.IndividualIssueViewModel")
    public abstract ViewModel binds(IndividualIssueViewModel vm);
  }
}
