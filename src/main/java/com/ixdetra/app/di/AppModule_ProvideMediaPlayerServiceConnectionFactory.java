/*
 * Builds a MediaPlayerServiceConnection from a Context, a PodcastMediaSource and a
 * PodcastRepository. get() resolves the three Providers and hands the values to
 * provideMediaPlayerServiceConnection, which delegates to AppModule.INSTANCE and rejects a null
 * result. No value is cached, so each get() yields whatever the module returns for a new call.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.ixdetra.podcasts.mediaplayer.PodcastMediaSource;
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerServiceConnection;
import com.belririx.data.repository.PodcastRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMediaPlayerServiceConnectionFactory implements Factory<MediaPlayerServiceConnection> {
  private final Provider<Context> contextProvider;

  /**
   * This field is named mediaSource, and its value reaches the static method as the second
   * argument.
   */
  private final Provider<PodcastMediaSource> mediaSourceProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  public AppModule_ProvideMediaPlayerServiceConnectionFactory(Provider<Context> contextProvider,
      Provider<PodcastMediaSource> mediaSourceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.mediaSourceProvider = mediaSourceProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
  }

  @Override
  public MediaPlayerServiceConnection get() {
    // Arguments are evaluated left to right, so the Context provider is asked first and the
    // repository provider last. An exception from an earlier provider skips the later ones.
    return provideMediaPlayerServiceConnection(contextProvider.get(), mediaSourceProvider.get(), podcastRepositoryProvider.get());
  }

  public static AppModule_ProvideMediaPlayerServiceConnectionFactory create(
      Provider<Context> contextProvider, Provider<PodcastMediaSource> mediaSourceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    return new AppModule_ProvideMediaPlayerServiceConnectionFactory(contextProvider, mediaSourceProvider, podcastRepositoryProvider);
  }

  public static MediaPlayerServiceConnection provideMediaPlayerServiceConnection(Context context,
      PodcastMediaSource mediaSource, PodcastRepository podcastRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaPlayerServiceConnection(context, mediaSource, podcastRepository));
  }
}
