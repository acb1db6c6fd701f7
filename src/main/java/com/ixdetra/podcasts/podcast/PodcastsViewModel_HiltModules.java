/*
 * Registers PodcastsViewModel for Hilt under its fully qualified class name. BindsModule places it
 * into a string-keyed ViewModel map, and KeyModule contributes the same string to a set, so the
 * two literals have to stay identical.
 */
package com.ixdetra.podcasts.podcast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PodcastsViewModel_HiltModules {
  private PodcastsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixdetra.podcasts.podcast.PodcastsViewModel")
    public abstract ViewModel binds(PodcastsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.podcasts.podcast.PodcastsViewModel";
    }
  }
}
