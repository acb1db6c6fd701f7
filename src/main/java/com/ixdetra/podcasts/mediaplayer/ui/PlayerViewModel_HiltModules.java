/*
 * Registers PlayerViewModel with Hilt through two Dagger modules that use the same string.
 * BindsModule adds the view model to a ViewModel map under its qualified class name, and KeyModule
 * adds that same name to a set of keys. Both literals must stay identical.
 */
package com.ixdetra.podcasts.mediaplayer.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.podcasts.mediaplayer.ui.PlayerViewModel";
    }
  }
}
