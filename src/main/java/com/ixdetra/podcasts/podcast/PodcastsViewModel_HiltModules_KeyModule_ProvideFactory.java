/*
 * Wraps PodcastsViewModel_HiltModules.KeyModule.provide as a stateless Dagger factory. Both get
 * and provide return the key string, which checkNotNullFromProvides rejects if null. create always
 * returns the single instance kept in the holder class.
 */
package com.ixdetra.podcasts.podcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PodcastsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PodcastsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
