/*
 * Supplies the SubscriptionRepository binding, built by DataModule.INSTANCE from the remote data
 * source. get resolves the data source provider and routes it through the static provide method,
 * which other callers can also use directly with an instance they already hold.
 */
package com.belririx.data;

import com.belririx.data.repository.subscription.SubscriptionRepository;
import com.belririx.networking.datasource.TreelineRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider;

  public DataModule_ProvideSubscriptionRepositoryFactory(
      Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider) {
    this.treelineRemoteDataSourceProvider = treelineRemoteDataSourceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return provideSubscriptionRepository(treelineRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideSubscriptionRepositoryFactory create(
      Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider) {
    return new DataModule_ProvideSubscriptionRepositoryFactory(treelineRemoteDataSourceProvider);
  }

  public static SubscriptionRepository provideSubscriptionRepository(
      TreelineRemoteDataSource treelineRemoteDataSource) {
    // A null from the module becomes a NullPointerException here rather than a null injected
    // downstream.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSubscriptionRepository(treelineRemoteDataSource));
  }
}
