/*
 * Supplies DailyQuoteRepository to Dagger from a local quote source, a remote quote source and the
 * app configuration. The factory holds three providers and resolves them only in get(), passing
 * the values to provideDailyQuoteRepository. That static method forwards to DataModule.INSTANCE
 * and checks the result, so it also serves code that already has the three values.
 */
package com.belririx.data;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.DailyQuoteRepository;
import com.belririx.networking.datasource.DailyQuoteRemoteDataSource;
import com.belririx.persistence.datasource.DailyQuoteLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDailyQuoteRepositoryFactory implements Factory<DailyQuoteRepository> {
  /**
   * The local source comes before the remote one in every signature in this class, the reverse of
   * the order in the article repository factory.
   */
  private final Provider<DailyQuoteLocalDataSource> dailyQuoteLocalDataSourceProvider;

  private final Provider<DailyQuoteRemoteDataSource> dailyQuoteRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public DataModule_ProvideDailyQuoteRepositoryFactory(
      Provider<DailyQuoteLocalDataSource> dailyQuoteLocalDataSourceProvider,
      Provider<DailyQuoteRemoteDataSource> dailyQuoteRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.dailyQuoteLocalDataSourceProvider = dailyQuoteLocalDataSourceProvider;
    this.dailyQuoteRemoteDataSourceProvider = dailyQuoteRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public DailyQuoteRepository get() {
    // Providers are read left to right: local, remote, configuration.
    return provideDailyQuoteRepository(dailyQuoteLocalDataSourceProvider.get(), dailyQuoteRemoteDataSourceProvider.get(), appConfigurationProvider.get());
  }

  public static DataModule_ProvideDailyQuoteRepositoryFactory create(
      Provider<DailyQuoteLocalDataSource> dailyQuoteLocalDataSourceProvider,
      Provider<DailyQuoteRemoteDataSource> dailyQuoteRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new DataModule_ProvideDailyQuoteRepositoryFactory(dailyQuoteLocalDataSourceProvider, dailyQuoteRemoteDataSourceProvider, appConfigurationProvider);
  }

  public static DailyQuoteRepository provideDailyQuoteRepository(
      DailyQuoteLocalDataSource dailyQuoteLocalDataSource,
      DailyQuoteRemoteDataSource dailyQuoteRemoteDataSource, AppConfiguration appConfiguration) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDailyQuoteRepository(dailyQuoteLocalDataSource, dailyQuoteRemoteDataSource, appConfiguration));
  }
}
