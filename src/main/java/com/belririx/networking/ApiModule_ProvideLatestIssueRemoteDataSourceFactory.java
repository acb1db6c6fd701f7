/*
 * Supplies an IssueRemoteDataSource by resolving an IssueNetwork from its provider and delegating
 * to ApiModule's provideLatestIssueRemoteDataSource. create() and the constructor only store the
 * provider, and nothing is built until get() is called.
 */
package com.belririx.networking;

import com.belririx.networking.datasource.IssueRemoteDataSource;
import com.belririx.networking.network.latestissue.IssueNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideLatestIssueRemoteDataSourceFactory implements Factory<IssueRemoteDataSource> {
  private final Provider<IssueNetwork> issueNetworkProvider;

  public ApiModule_ProvideLatestIssueRemoteDataSourceFactory(
      Provider<IssueNetwork> issueNetworkProvider) {
    this.issueNetworkProvider = issueNetworkProvider;
  }

  @Override
  public IssueRemoteDataSource get() {
    return provideLatestIssueRemoteDataSource(issueNetworkProvider.get());
  }

  public static ApiModule_ProvideLatestIssueRemoteDataSourceFactory create(
      Provider<IssueNetwork> issueNetworkProvider) {
    return new ApiModule_ProvideLatestIssueRemoteDataSourceFactory(issueNetworkProvider);
  }

  public static IssueRemoteDataSource provideLatestIssueRemoteDataSource(
      IssueNetwork issueNetwork) {
    // Fails with a NullPointerException when the module method returns null, which keeps null out
    // of everything that injects this data source.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLatestIssueRemoteDataSource(issueNetwork));
  }
}
