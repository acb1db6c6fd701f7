/*
 * Builds a TreelineNetwork from two inputs, a TreelineApi and the AppConfiguration. Both are
 * resolved from their providers when get() runs and are then passed to ApiModule's
 * provideTreelineNetwork. The other network factories in this package take only their api, so this
 * is the one network that also depends on configuration.
 */
package com.belririx.networking;

import com.belririx.core.config.AppConfiguration;
import com.belririx.networking.network.treeline.TreelineApi;
import com.belririx.networking.network.treeline.TreelineNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideTreelineNetworkFactory implements Factory<TreelineNetwork> {
  private final Provider<TreelineApi> treelineApiProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public ApiModule_ProvideTreelineNetworkFactory(Provider<TreelineApi> treelineApiProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.treelineApiProvider = treelineApiProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public TreelineNetwork get() {
    // The providers are queried in argument order, api first and then configuration, so a failure
    // while resolving the api surfaces before the configuration is touched.
    return provideTreelineNetwork(treelineApiProvider.get(), appConfigurationProvider.get());
  }

  public static ApiModule_ProvideTreelineNetworkFactory create(
      Provider<TreelineApi> treelineApiProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ApiModule_ProvideTreelineNetworkFactory(treelineApiProvider, appConfigurationProvider);
  }

  public static TreelineNetwork provideTreelineNetwork(TreelineApi treelineApi,
      AppConfiguration appConfiguration) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTreelineNetwork(treelineApi, appConfiguration));
  }
}
