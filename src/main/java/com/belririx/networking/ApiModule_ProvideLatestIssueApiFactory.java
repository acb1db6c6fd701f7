/*
 * Turns the shared Retrofit instance into an IssueApi through ApiModule's provideLatestIssueApi,
 * with Retrofit resolved from its provider each time get() is called.
 */
package com.belririx.networking;

import com.belririx.networking.network.latestissue.IssueApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLatestIssueApiFactory implements Factory<IssueApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLatestIssueApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IssueApi get() {
    return provideLatestIssueApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideLatestIssueApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLatestIssueApiFactory(retrofitProvider);
  }

  /**
   * Static entry point for callers that already hold a Retrofit and need no provider; a null from
   * the module raises a NullPointerException.
   */
  public static IssueApi provideLatestIssueApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLatestIssueApi(retrofit));
  }
}
