/*
 * Registers MyListViewModel with Hilt. KeyModule adds the class name to a set of keys, and
 * BindsModule binds the view model into a string-keyed ViewModel map under that name.
 */
package com.ixdetra.mylist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyListViewModel_HiltModules {
  private MyListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on binds below, so that set and map refer to the same key.
      return "com.ixdetra.mylist.MyListViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.mylist.MyListViewModel")
    public abstract ViewModel binds(MyListViewModel vm);
  }
}
