/*
 * Fills the fields of an already constructed MediaPlayerService from six providers. The
 * constructor or create only stores the providers. injectMembers asks each provider for a value
 * and hands it to a matching static setter, and each setter writes one field directly. Since the
 * fields are written after construction, none of these values is available inside the service's
 * own constructor.
 */
package com.ixdetra.podcasts.mediaplayer.service;

import com.ixdetra.podcasts.mediaplayer.PodcastMediaSource;
import com.ixdetra.podcasts.mediaplayer.utils.PlaybackSpeedPreferencesRepository;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.belririx.core.utils.LauncherActivityClass;
import com.belririx.data.repository.PodcastRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPlayerService_MembersInjector implements MembersInjector<MediaPlayerService> {
  /**
   * Each field keeps a Provider rather than a value, so every injectMembers call makes a new get
   * call. Whether that gives a shared or a fresh object depends on the provider's binding.
   */
  private final Provider<CacheDataSource.Factory> dataSourceFactoryProvider;

  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<PodcastMediaSource> mediaSourceProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<PlaybackSpeedPreferencesRepository> playbackSpeedPreferencesRepositoryProvider;

  /**
   * Yields the raw Class object that is written to the service's launcherActivityClass field; the
   * wildcard type accepts any class.
   */
  private final Provider<Class<?>> launcherActivityClassProvider;

  public MediaPlayerService_MembersInjector(
      Provider<CacheDataSource.Factory> dataSourceFactoryProvider,
      Provider<ExoPlayer> exoPlayerProvider,
      Provider<PodcastMediaSource> mediaSourceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<PlaybackSpeedPreferencesRepository> playbackSpeedPreferencesRepositoryProvider,
      Provider<Class<?>> launcherActivityClassProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.exoPlayerProvider = exoPlayerProvider;
    this.mediaSourceProvider = mediaSourceProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.playbackSpeedPreferencesRepositoryProvider = playbackSpeedPreferencesRepositoryProvider;
    this.launcherActivityClassProvider = launcherActivityClassProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it stores the six providers without calling
   * any of them, so no dependency is built until injectMembers runs.
   */
  public static MembersInjector<MediaPlayerService> create(
      Provider<CacheDataSource.Factory> dataSourceFactoryProvider,
      Provider<ExoPlayer> exoPlayerProvider, Provider<PodcastMediaSource> mediaSourceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<PlaybackSpeedPreferencesRepository> playbackSpeedPreferencesRepositoryProvider,
      Provider<Class<?>> launcherActivityClassProvider) {
    return new MediaPlayerService_MembersInjector(dataSourceFactoryProvider, exoPlayerProvider, mediaSourceProvider, podcastRepositoryProvider, playbackSpeedPreferencesRepositoryProvider, launcherActivityClassProvider);
  }

  @Override
  public void injectMembers(MediaPlayerService instance) {
    // Providers are queried in this fixed order and each value is written at once. A provider that
    // throws therefore leaves the earlier fields set and the later ones untouched.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    injectExoPlayer(instance, exoPlayerProvider.get());
    injectMediaSource(instance, mediaSourceProvider.get());
    injectPodcastRepository(instance, podcastRepositoryProvider.get());
    injectPlaybackSpeedPreferencesRepository(instance, playbackSpeedPreferencesRepositoryProvider.get());
    injectLauncherActivityClass(instance, launcherActivityClassProvider.get());
  }

  /**
   * Writes the field directly through package access, which is why this class sits in the
   * service's package; the value is not checked for null.
   */
  public static void injectDataSourceFactory(MediaPlayerService instance,
      CacheDataSource.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  public static void injectExoPlayer(MediaPlayerService instance, ExoPlayer exoPlayer) {
    instance.exoPlayer = exoPlayer;
  }

  public static void injectMediaSource(MediaPlayerService instance, PodcastMediaSource mediaSource) {
    instance.mediaSource = mediaSource;
  }

  public static void injectPodcastRepository(MediaPlayerService instance,
      PodcastRepository podcastRepository) {
    instance.podcastRepository = podcastRepository;
  }

  public static void injectPlaybackSpeedPreferencesRepository(MediaPlayerService instance,
      PlaybackSpeedPreferencesRepository playbackSpeedPreferencesRepository) {
    instance.playbackSpeedPreferencesRepository = playbackSpeedPreferencesRepository;
  }

  /**
   * The qualifier ties this setter to the Class<?> binding annotated LauncherActivityClass,
   * keeping it apart from any other Class<?> binding.
   */
  @LauncherActivityClass
  public static void injectLauncherActivityClass(MediaPlayerService instance,
      Class<?> launcherActivityClass) {
    instance.launcherActivityClass = launcherActivityClass;
  }
}
