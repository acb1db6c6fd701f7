/*
 * Supplies PodcastMediaSource objects to Dagger: get delegates to newInstance, so every call
 * builds a new object.
 */
package com.ixdetra.podcasts.mediaplayer;

import dagger.internal.Factory;

public final class PodcastMediaSource_Factory implements Factory<PodcastMediaSource> {
  @Override
  public PodcastMediaSource get() {
    return newInstance();
  }

  public static PodcastMediaSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PodcastMediaSource newInstance() {
    return new PodcastMediaSource();
  }

  /**
   * Loaded only when create first touches it, so the shared factory is built once, at that point,
   * through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final PodcastMediaSource_Factory INSTANCE = new PodcastMediaSource_Factory();
  }
}
