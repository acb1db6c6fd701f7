/*
 * Registers CommentDisplayNameViewModel with Dagger multibindings. BindsModule maps the view model
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings. A
 * lookup by a key from the set finds the map entry only while both literals match character for
 * character.
 */
package com.ixdetra.authentication.displayname;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommentDisplayNameViewModel_HiltModules {
  private CommentDisplayNameViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.authentication.displayname.CommentDisplayNameViewModel")
    public abstract ViewModel binds(CommentDisplayNameViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.authentication.displayname.CommentDisplayNameViewModel";
    }
  }
}
