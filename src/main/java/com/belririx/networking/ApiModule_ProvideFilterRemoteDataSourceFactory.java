/*
 * Supplies a FilterRemoteDataSource by taking a FilterNetwork from its provider and passing it to
 * ApiModule's provideFilterRemoteDataSource. It sits one step after FilterNetwork, which is itself
 * built from FilterApi.
 */
package com.belririx.networking;

import com.belririx.networking.datasource.FilterRemoteDataSource;
import com.belririx.networking.network.filter.FilterNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideFilterRemoteDataSourceFactory implements Factory<FilterRemoteDataSource> {
  private final Provider<FilterNetwork> filterNetworkProvider;

  public ApiModule_ProvideFilterRemoteDataSourceFactory(
      Provider<FilterNetwork> filterNetworkProvider) {
    this.filterNetworkProvider = filterNetworkProvider;
  }

  @Override
  public FilterRemoteDataSource get() {
    return provideFilterRemoteDataSource(filterNetworkProvider.get());
  }

  public static ApiModule_ProvideFilterRemoteDataSourceFactory create(
      Provider<FilterNetwork> filterNetworkProvider) {
    return new ApiModule_ProvideFilterRemoteDataSourceFactory(filterNetworkProvider);
  }

  public static FilterRemoteDataSource provideFilterRemoteDataSource(FilterNetwork filterNetwork) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so a missing data source fails here when it is resolved rather than later at first use.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFilterRemoteDataSource(filterNetwork));
  }
}
