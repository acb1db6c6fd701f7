/*
 * Builds PlayerViewModel objects for Dagger from three providers: the service connection, the
 * podcast repository and analytics. get pulls one value from each provider and passes them to
 * newInstance, which calls the constructor. create and the constructor only store the providers.
 * Every get call produces a new PlayerViewModel.
 */
package com.ixdetra.podcasts.mediaplayer.ui;

import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerServiceConnection;
import com.example.analytics.IxdeTraAnalytics;
import com.belririx.data.repository.PodcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<MediaPlayerServiceConnection> serviceConnectionProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<IxdeTraAnalytics> analyticsProvider;

  public PlayerViewModel_Factory(Provider<MediaPlayerServiceConnection> serviceConnectionProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<IxdeTraAnalytics> analyticsProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Providers are read in constructor-argument order, so if the second one throws, the analytics
    // provider is never called.
    return newInstance(serviceConnectionProvider.get(), podcastRepositoryProvider.get(), analyticsProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<MediaPlayerServiceConnection> serviceConnectionProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<IxdeTraAnalytics> analyticsProvider) {
    return new PlayerViewModel_Factory(serviceConnectionProvider, podcastRepositoryProvider, analyticsProvider);
  }

  /**
   * Static shortcut that takes ready values instead of providers, so a caller can build the view
   * model without going through a provider.
   */
  public static PlayerViewModel newInstance(MediaPlayerServiceConnection serviceConnection,
      PodcastRepository podcastRepository, IxdeTraAnalytics analytics) {
    return new PlayerViewModel(serviceConnection, podcastRepository, analytics);
  }
}
