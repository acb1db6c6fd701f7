/*
 * Builds a new PodcastsViewModel on every get by asking the stored provider for a
 * PodcastRepository and passing it to newInstance; create and the constructor only keep the
 * provider.
 */
package com.ixdetra.podcasts.podcast;

import com.belririx.data.repository.PodcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastsViewModel_Factory implements Factory<PodcastsViewModel> {
  private final Provider<PodcastRepository> podcastRepositoryProvider;

  public PodcastsViewModel_Factory(Provider<PodcastRepository> podcastRepositoryProvider) {
    this.podcastRepositoryProvider = podcastRepositoryProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // The repository is fetched on each call rather than once at construction, so the repository
    // binding decides whether view models share one instance.
    return newInstance(podcastRepositoryProvider.get());
  }

  public static PodcastsViewModel_Factory create(
      Provider<PodcastRepository> podcastRepositoryProvider) {
    return new PodcastsViewModel_Factory(podcastRepositoryProvider);
  }

  public static PodcastsViewModel newInstance(PodcastRepository podcastRepository) {
    return new PodcastsViewModel(podcastRepository);
  }
}
