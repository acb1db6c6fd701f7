/*
 * Assembles the OkHttpClient used for API calls by passing four resolved inputs to NetworkModule's
 * provideApiOkHttpClient: an Android Context, a second OkHttpClient, an Interceptor and an
 * Authenticator. The factory only gathers these inputs, and the module method decides how they are
 * combined.
 */
package com.belririx.networking;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public NetworkModule_ProvideApiOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> interceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved on every get(), in the order context, client, interceptor,
    // authenticator, before the module runs. Unless their providers are scoped, each new api
    // client can therefore also trigger a new interceptor and authenticator.
    return provideApiOkHttpClient(contextProvider.get(), okHttpClientProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static NetworkModule_ProvideApiOkHttpClientFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> interceptorProvider, Provider<Authenticator> authenticatorProvider) {
    return new NetworkModule_ProvideApiOkHttpClientFactory(contextProvider, okHttpClientProvider, interceptorProvider, authenticatorProvider);
  }

  /**
   * Static form for callers that already hold all four inputs; a null return from the module is
   * rejected with a NullPointerException.
   */
  public static OkHttpClient provideApiOkHttpClient(Context context, OkHttpClient okHttpClient,
      Interceptor interceptor, Authenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiOkHttpClient(context, okHttpClient, interceptor, authenticator));
  }
}
