/*
 * Supplies IssueRepository to Dagger from a local issue source, a remote issue source and the app
 * configuration. The three providers are stored as given and resolved only when get() runs, in
 * that order. The values then pass through provideLatestIssueRepository to DataModule.INSTANCE,
 * whose result must be non-null.
 */
package com.belririx.data;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.IssueRepository;
import com.belririx.networking.datasource.IssueRemoteDataSource;
import com.belririx.persistence.datasource.IssueLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLatestIssueRepositoryFactory implements Factory<IssueRepository> {
  private final Provider<IssueLocalDataSource> issueLocalDataSourceProvider;

  /**
   * This field is named latestIssueRemoteDataSourceProvider but holds an IssueRemoteDataSource
   * provider, and the static method calls the same value issueRemoteDataSource.
   */
  private final Provider<IssueRemoteDataSource> latestIssueRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public DataModule_ProvideLatestIssueRepositoryFactory(
      Provider<IssueLocalDataSource> issueLocalDataSourceProvider,
      Provider<IssueRemoteDataSource> latestIssueRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.issueLocalDataSourceProvider = issueLocalDataSourceProvider;
    this.latestIssueRemoteDataSourceProvider = latestIssueRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public IssueRepository get() {
    // Every get() re-queries all three providers before calling the module.
    return provideLatestIssueRepository(issueLocalDataSourceProvider.get(), latestIssueRemoteDataSourceProvider.get(), appConfigurationProvider.get());
  }

  public static DataModule_ProvideLatestIssueRepositoryFactory create(
      Provider<IssueLocalDataSource> issueLocalDataSourceProvider,
      Provider<IssueRemoteDataSource> latestIssueRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new DataModule_ProvideLatestIssueRepositoryFactory(issueLocalDataSourceProvider, latestIssueRemoteDataSourceProvider, appConfigurationProvider);
  }

  public static IssueRepository provideLatestIssueRepository(
      IssueLocalDataSource issueLocalDataSource, IssueRemoteDataSource issueRemoteDataSource,
      AppConfiguration appConfiguration) {
    // Throws a NullPointerException if the module returns null, so an IssueRepository injection is
    // never null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLatestIssueRepository(issueLocalDataSource, issueRemoteDataSource, appConfiguration));
  }
}
