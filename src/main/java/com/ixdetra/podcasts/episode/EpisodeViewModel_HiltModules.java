/*
 * Registers EpisodeViewModel with Hilt under its fully qualified class name. BindsModule puts the
 * instance into a ViewModel map under that key, and KeyModule adds the same name to a string set.
 * The two literals must stay identical when the class is renamed or moved.
 */
package com.ixdetra.podcasts.episode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpisodeViewModel_HiltModules {
  private EpisodeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.podcasts.episode.EpisodeViewModel")
    public abstract ViewModel binds(EpisodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.podcasts.episode.EpisodeViewModel";
    }
  }
}
