/*
 * Supplies a CommentsApi by passing Retrofit from its provider to ApiModule's providesCommentsApi.
 */
package com.belririx.networking;

import com.belririx.networking.network.comments.CommentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesCommentsApiFactory implements Factory<CommentsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesCommentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsApi get() {
    // Retrofit is looked up on every call rather than kept, so this factory holds no state beyond
    // the provider.
    return providesCommentsApi(retrofitProvider.get());
  }

  public static ApiModule_ProvidesCommentsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesCommentsApiFactory(retrofitProvider);
  }

  /**
   * Shared by get() and direct callers; checkNotNullFromProvides turns a null module result into a
   * NullPointerException, so no injection site receives null.
   */
  public static CommentsApi providesCommentsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesCommentsApi(retrofit));
  }
}
