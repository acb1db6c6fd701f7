/*
 * Creates SeasonViewModel instances for Dagger from a podcast repository and a SavedStateHandle.
 * get fetches one value from each stored provider and hands them to newInstance, which calls the
 * constructor. create and the constructor only store the providers.
 */
package com.ixdetra.podcasts.season;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.data.repository.PodcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonViewModel_Factory implements Factory<SeasonViewModel> {
  private final Provider<PodcastRepository> podcastRepositoryProvider;

  /**
   * Queried on every get, so each SeasonViewModel receives whatever SavedStateHandle the provider
   * yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SeasonViewModel_Factory(Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SeasonViewModel get() {
    // The repository is requested before the SavedStateHandle, matching the constructor's
    // parameter order.
    return newInstance(podcastRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SeasonViewModel_Factory create(
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SeasonViewModel_Factory(podcastRepositoryProvider, savedStateHandleProvider);
  }

  public static SeasonViewModel newInstance(PodcastRepository podcastRepository,
      SavedStateHandle savedStateHandle) {
    return new SeasonViewModel(podcastRepository, savedStateHandle);
  }
}
