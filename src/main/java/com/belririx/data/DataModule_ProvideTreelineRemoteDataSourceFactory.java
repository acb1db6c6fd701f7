/*
 * Turns a TreelineNetwork into the TreelineRemoteDataSource that the subscription and free-article
 * factories consume, by calling DataModule.INSTANCE. get resolves the network from its provider
 * and passes it to the static provide method.
 */
package com.belririx.data;

import com.belririx.networking.datasource.TreelineRemoteDataSource;
import com.belririx.networking.network.treeline.TreelineNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTreelineRemoteDataSourceFactory implements Factory<TreelineRemoteDataSource> {
  private final Provider<TreelineNetwork> treelineNetworkProvider;

  public DataModule_ProvideTreelineRemoteDataSourceFactory(
      Provider<TreelineNetwork> treelineNetworkProvider) {
    this.treelineNetworkProvider = treelineNetworkProvider;
  }

  @Override
  public TreelineRemoteDataSource get() {
    // Each call asks the provider again for the network.
    return provideTreelineRemoteDataSource(treelineNetworkProvider.get());
  }

  public static DataModule_ProvideTreelineRemoteDataSourceFactory create(
      Provider<TreelineNetwork> treelineNetworkProvider) {
    return new DataModule_ProvideTreelineRemoteDataSourceFactory(treelineNetworkProvider);
  }

  public static TreelineRemoteDataSource provideTreelineRemoteDataSource(
      TreelineNetwork treelineNetwork) {
    // Null-checks the module's result, throwing NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideTreelineRemoteDataSource(treelineNetwork));
  }
}
