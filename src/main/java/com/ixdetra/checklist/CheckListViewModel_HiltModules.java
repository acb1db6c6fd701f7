/*
 * Registers CheckListViewModel with Hilt: BindsModule puts it into a ViewModel map under its class
 * name, and KeyModule adds that name to a key set.
 */
package com.ixdetra.checklist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckListViewModel_HiltModules {
  private CheckListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.checklist.CheckListViewModel")
    public abstract ViewModel binds(CheckListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, or the key and the map entry refer to
      // different names.
      return "com.ixdetra.checklist.CheckListViewModel";
    }
  }
}
