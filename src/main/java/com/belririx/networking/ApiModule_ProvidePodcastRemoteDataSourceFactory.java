/*
 * Supplies a PodcastRemoteDataSource from a PodcastsNetwork resolved through its provider,
 * delegating construction to ApiModule's providePodcastRemoteDataSource. It sits after
 * PodcastsNetwork, which is itself built from PodcastsApi.
 */
package com.belririx.networking;

import com.belririx.networking.datasource.PodcastRemoteDataSource;
import com.belririx.networking.network.podcasts.PodcastsNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePodcastRemoteDataSourceFactory implements Factory<PodcastRemoteDataSource> {
  private final Provider<PodcastsNetwork> podcastsNetworkProvider;

  public ApiModule_ProvidePodcastRemoteDataSourceFactory(
      Provider<PodcastsNetwork> podcastsNetworkProvider) {
    this.podcastsNetworkProvider = podcastsNetworkProvider;
  }

  @Override
  public PodcastRemoteDataSource get() {
    return providePodcastRemoteDataSource(podcastsNetworkProvider.get());
  }

  public static ApiModule_ProvidePodcastRemoteDataSourceFactory create(
      Provider<PodcastsNetwork> podcastsNetworkProvider) {
    return new ApiModule_ProvidePodcastRemoteDataSourceFactory(podcastsNetworkProvider);
  }

  /**
   * Usable without a provider when a PodcastsNetwork is already at hand; a null from the module
   * triggers a NullPointerException instead of being returned.
   */
  public static PodcastRemoteDataSource providePodcastRemoteDataSource(
      PodcastsNetwork podcastsNetwork) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePodcastRemoteDataSource(podcastsNetwork));
  }
}
