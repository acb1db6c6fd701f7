/*
 * Supplies a FilterNetwork to the dependency graph: get() takes a FilterApi from its provider and
 * hands it to ApiModule's provideFilterNetwork.
 */
package com.belririx.networking;

import com.belririx.networking.network.filter.FilterApi;
import com.belririx.networking.network.filter.FilterNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideFilterNetworkFactory implements Factory<FilterNetwork> {
  private final Provider<FilterApi> apiProvider;

  public ApiModule_ProvideFilterNetworkFactory(Provider<FilterApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FilterNetwork get() {
    // The provider is asked again on every call, so whether the same api comes back depends on the
    // provider's own scoping, not on this factory.
    return provideFilterNetwork(apiProvider.get());
  }

  public static ApiModule_ProvideFilterNetworkFactory create(Provider<FilterApi> apiProvider) {
    return new ApiModule_ProvideFilterNetworkFactory(apiProvider);
  }

  public static FilterNetwork provideFilterNetwork(FilterApi api) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFilterNetwork(api));
  }
}
