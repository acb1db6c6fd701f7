/*
 * Supplies an OkHttp Interceptor that TokenInterceptorModule's providesHttpTokenInterceptor builds
 * from the AppConfiguration. The configuration is resolved from its provider each time get() runs,
 * and the factory keeps no other state.
 */
package com.belririx.networking;

import com.belririx.core.config.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class TokenInterceptorModule_ProvidesHttpTokenInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public TokenInterceptorModule_ProvidesHttpTokenInterceptorFactory(
      Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public Interceptor get() {
    return providesHttpTokenInterceptor(appConfigurationProvider.get());
  }

  public static TokenInterceptorModule_ProvidesHttpTokenInterceptorFactory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new TokenInterceptorModule_ProvidesHttpTokenInterceptorFactory(appConfigurationProvider);
  }

  /**
   * Produces the Interceptor type that the API OkHttpClient factory takes as an input; a null from
   * the module method is rejected with a NullPointerException.
   */
  public static Interceptor providesHttpTokenInterceptor(AppConfiguration appConfiguration) {
    return Preconditions.checkNotNullFromProvides(TokenInterceptorModule.INSTANCE.providesHttpTokenInterceptor(appConfiguration));
  }
}
