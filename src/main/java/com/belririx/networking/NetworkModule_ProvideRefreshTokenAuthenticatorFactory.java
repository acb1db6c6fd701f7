/*
 * Supplies the OkHttp Authenticator by resolving NetworkSharedPreferences from its provider and
 * passing it to NetworkModule's provideRefreshTokenAuthenticator. The result is typed as the plain
 * okhttp3.Authenticator interface, which is the type the API OkHttpClient factory in this package
 * asks for.
 */
package com.belririx.networking;

import com.belririx.networking.sharedprefs.NetworkSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class NetworkModule_ProvideRefreshTokenAuthenticatorFactory implements Factory<Authenticator> {
  private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

  public NetworkModule_ProvideRefreshTokenAuthenticatorFactory(
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
    this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
  }

  @Override
  public Authenticator get() {
    return provideRefreshTokenAuthenticator(networkSharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideRefreshTokenAuthenticatorFactory create(
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
    return new NetworkModule_ProvideRefreshTokenAuthenticatorFactory(networkSharedPreferencesProvider);
  }

  public static Authenticator provideRefreshTokenAuthenticator(
      NetworkSharedPreferences networkSharedPreferences) {
    // A null authenticator from the module becomes a NullPointerException here, before it can
    // reach client construction.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshTokenAuthenticator(networkSharedPreferences));
  }
}
