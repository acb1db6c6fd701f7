/*
 * Builds EpisodeViewModel objects for Dagger from a PodcastRepository Provider and a
 * SavedStateHandle Provider. get() resolves both and hands them to newInstance, which calls the
 * constructor with the repository first and the handle second. create() wraps the two Providers in
 * a new factory.
 */
package com.ixdetra.podcasts.episode;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.data.repository.PodcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeViewModel_Factory implements Factory<EpisodeViewModel> {
  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EpisodeViewModel_Factory(Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EpisodeViewModel get() {
    // The SavedStateHandle is taken from its Provider on every call rather than stored, so each
    // view model gets whatever handle that Provider yields at construction time.
    return newInstance(podcastRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static EpisodeViewModel_Factory create(
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EpisodeViewModel_Factory(podcastRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Because this method is static, code that already has a repository and a handle can build the
   * view model without Providers.
   */
  public static EpisodeViewModel newInstance(PodcastRepository podcastRepository,
      SavedStateHandle savedStateHandle) {
    return new EpisodeViewModel(podcastRepository, savedStateHandle);
  }
}
