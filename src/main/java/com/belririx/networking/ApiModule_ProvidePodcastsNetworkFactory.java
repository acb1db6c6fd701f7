/*
 * Builds a PodcastsNetwork on top of a PodcastsApi by calling ApiModule's providePodcastsNetwork
 * with the api taken from its provider.
 */
package com.belririx.networking;

import com.belririx.networking.network.podcasts.PodcastsApi;
import com.belririx.networking.network.podcasts.PodcastsNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePodcastsNetworkFactory implements Factory<PodcastsNetwork> {
  private final Provider<PodcastsApi> apiProvider;

  public ApiModule_ProvidePodcastsNetworkFactory(Provider<PodcastsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PodcastsNetwork get() {
    // ApiModule's providePodcastsNetwork runs on every get(), so sharing one network across
    // injection sites needs a scoping wrapper around this factory.
    return providePodcastsNetwork(apiProvider.get());
  }

  public static ApiModule_ProvidePodcastsNetworkFactory create(Provider<PodcastsApi> apiProvider) {
    return new ApiModule_ProvidePodcastsNetworkFactory(apiProvider);
  }

  public static PodcastsNetwork providePodcastsNetwork(PodcastsApi api) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePodcastsNetwork(api));
  }
}
