/*
 * Wraps an IssueApi into an IssueNetwork through ApiModule's provideLatestIssueNetwork, forming
 * the middle step between the Retrofit-backed api and the issue data source.
 */
package com.belririx.networking;

import com.belririx.networking.network.latestissue.IssueApi;
import com.belririx.networking.network.latestissue.IssueNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideLatestIssueNetworkFactory implements Factory<IssueNetwork> {
  private final Provider<IssueApi> apiProvider;

  public ApiModule_ProvideLatestIssueNetworkFactory(Provider<IssueApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public IssueNetwork get() {
    // The api is fetched from the provider only when get() runs, so building this factory does not
    // require the api to exist yet.
    return provideLatestIssueNetwork(apiProvider.get());
  }

  public static ApiModule_ProvideLatestIssueNetworkFactory create(Provider<IssueApi> apiProvider) {
    return new ApiModule_ProvideLatestIssueNetworkFactory(apiProvider);
  }

  public static IssueNetwork provideLatestIssueNetwork(IssueApi api) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLatestIssueNetwork(api));
  }
}
