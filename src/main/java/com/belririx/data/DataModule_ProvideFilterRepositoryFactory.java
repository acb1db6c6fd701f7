/*
 * Builds FilterRepository for Dagger from a filter remote source and the app configuration, with
 * no local source involved. get() pulls both values at call time and passes them through
 * provideFilterRepository to DataModule.INSTANCE, where a null result is rejected.
 */
package com.belririx.data;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.filter.FilterRepository;
import com.belririx.networking.datasource.FilterRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFilterRepositoryFactory implements Factory<FilterRepository> {
  private final Provider<FilterRemoteDataSource> filterRemoteDataSourceProvider;

  /**
   * The remote source and the configuration are both requested again on every get(), so each call
   * runs the module method once.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  public DataModule_ProvideFilterRepositoryFactory(
      Provider<FilterRemoteDataSource> filterRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.filterRemoteDataSourceProvider = filterRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FilterRepository get() {
    return provideFilterRepository(filterRemoteDataSourceProvider.get(), appConfigurationProvider.get());
  }

  public static DataModule_ProvideFilterRepositoryFactory create(
      Provider<FilterRemoteDataSource> filterRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new DataModule_ProvideFilterRepositoryFactory(filterRemoteDataSourceProvider, appConfigurationProvider);
  }

  public static FilterRepository provideFilterRepository(
      FilterRemoteDataSource filterRemoteDataSource, AppConfiguration appConfiguration) {
    // checkNotNullFromProvides raises a NullPointerException rather than returning null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFilterRepository(filterRemoteDataSource, appConfiguration));
  }
}
