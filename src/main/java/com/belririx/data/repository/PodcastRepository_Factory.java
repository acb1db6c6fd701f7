/*
 * Assembles a PodcastRepository from four inputs: local and remote podcast data sources, the app
 * configuration and an Android Context. The constructor and create keep one provider per input,
 * and get resolves all four and passes them to newInstance, which calls the repository
 * constructor. The static newInstance also lets callers that already hold the four objects build
 * the repository without providers.
 */
package com.belririx.data.repository;

import android.content.Context;

import com.belririx.core.config.AppConfiguration;
import com.belririx.networking.datasource.PodcastRemoteDataSource;
import com.belririx.persistence.datasource.PodcastLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastRepository_Factory implements Factory<PodcastRepository> {
  private final Provider<PodcastLocalDataSource> podcastLocalDataSourceProvider;

  private final Provider<PodcastRemoteDataSource> podcastRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * The factory takes whatever Context this provider yields; the binding behind it decides which
   * one.
   */
  private final Provider<Context> appContextProvider;

  public PodcastRepository_Factory(Provider<PodcastLocalDataSource> podcastLocalDataSourceProvider,
      Provider<PodcastRemoteDataSource> podcastRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> appContextProvider) {
    this.podcastLocalDataSourceProvider = podcastLocalDataSourceProvider;
    this.podcastRemoteDataSourceProvider = podcastRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PodcastRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in the order local,
    // remote, configuration, context, and each call builds a new repository.
    return newInstance(podcastLocalDataSourceProvider.get(), podcastRemoteDataSourceProvider.get(), appConfigurationProvider.get(), appContextProvider.get());
  }

  public static PodcastRepository_Factory create(
      Provider<PodcastLocalDataSource> podcastLocalDataSourceProvider,
      Provider<PodcastRemoteDataSource> podcastRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> appContextProvider) {
    return new PodcastRepository_Factory(podcastLocalDataSourceProvider, podcastRemoteDataSourceProvider, appConfigurationProvider, appContextProvider);
  }

  public static PodcastRepository newInstance(PodcastLocalDataSource podcastLocalDataSource,
      PodcastRemoteDataSource podcastRemoteDataSource, AppConfiguration appConfiguration,
      Context appContext) {
    return new PodcastRepository(podcastLocalDataSource, podcastRemoteDataSource, appConfiguration, appContext);
  }
}
