/*
 * Creates a PodcastsApi from Retrofit through ApiModule's providePodcastsApi, and get() reads
 * Retrofit from its provider on each call.
 */
package com.belririx.networking;

import com.belririx.networking.network.podcasts.PodcastsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePodcastsApiFactory implements Factory<PodcastsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePodcastsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PodcastsApi get() {
    return providePodcastsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvidePodcastsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePodcastsApiFactory(retrofitProvider);
  }

  /**
   * Does the delegation for both get() and direct callers; checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static PodcastsApi providePodcastsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePodcastsApi(retrofit));
  }
}
