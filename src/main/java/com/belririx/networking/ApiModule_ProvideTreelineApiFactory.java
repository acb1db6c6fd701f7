/*
 * Produces a TreelineApi from Retrofit through ApiModule's provideTreelineApi, with Retrofit
 * resolved from its provider when get() runs.
 */
package com.belririx.networking;

import com.belririx.networking.network.treeline.TreelineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTreelineApiFactory implements Factory<TreelineApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTreelineApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TreelineApi get() {
    return provideTreelineApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideTreelineApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTreelineApiFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a ready Retrofit, bypassing the provider; a null module result
   * raises a NullPointerException instead of being returned.
   */
  public static TreelineApi provideTreelineApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTreelineApi(retrofit));
  }
}
