/*
 * Builds PodcastRepository for Dagger from a local podcast source, a remote podcast source, the
 * app configuration and a Context. The constructor and create() only store the four providers.
 * get() resolves them in that order and passes the values to providePodcastRepository, which
 * forwards them to DataModule.INSTANCE and rejects a null result. The static method lets code that
 * holds the four values build the repository without providers.
 */
package com.belririx.data;

import android.content.Context;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.PodcastRepository;
import com.belririx.networking.datasource.PodcastRemoteDataSource;
import com.belririx.persistence.datasource.PodcastLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePodcastRepositoryFactory implements Factory<PodcastRepository> {
  private final Provider<PodcastLocalDataSource> podcastLocalDataSourceProvider;

  private final Provider<PodcastRemoteDataSource> podcastRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * The Context is taken from this provider on each get(), after the three data inputs, and the
   * binding behind the provider decides which Context is passed.
   */
  private final Provider<Context> appContextProvider;

  public DataModule_ProvidePodcastRepositoryFactory(
      Provider<PodcastLocalDataSource> podcastLocalDataSourceProvider,
      Provider<PodcastRemoteDataSource> podcastRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Context> appContextProvider) {
    this.podcastLocalDataSourceProvider = podcastLocalDataSourceProvider;
    this.podcastRemoteDataSourceProvider = podcastRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PodcastRepository get() {
    return providePodcastRepository(podcastLocalDataSourceProvider.get(), podcastRemoteDataSourceProvider.get(), appConfigurationProvider.get(), appContextProvider.get());
  }

  public static DataModule_ProvidePodcastRepositoryFactory create(
      Provider<PodcastLocalDataSource> podcastLocalDataSourceProvider,
      Provider<PodcastRemoteDataSource> podcastRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Context> appContextProvider) {
    return new DataModule_ProvidePodcastRepositoryFactory(podcastLocalDataSourceProvider, podcastRemoteDataSourceProvider, appConfigurationProvider, appContextProvider);
  }

  public static PodcastRepository providePodcastRepository(
      PodcastLocalDataSource podcastLocalDataSource,
      PodcastRemoteDataSource podcastRemoteDataSource, AppConfiguration appConfiguration,
      Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so the
    // repository handed out is never null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePodcastRepository(podcastLocalDataSource, podcastRemoteDataSource, appConfiguration, appContext));
  }
}
