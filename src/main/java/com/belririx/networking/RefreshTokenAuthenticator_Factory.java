/*
 * Constructs RefreshTokenAuthenticator directly through its constructor, taking
 * NetworkSharedPreferences from a provider. Unlike
 * NetworkModule_ProvideRefreshTokenAuthenticatorFactory, it returns the concrete class rather than
 * the Authenticator interface.
 */
package com.belririx.networking;

import com.belririx.networking.sharedprefs.NetworkSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTokenAuthenticator_Factory implements Factory<RefreshTokenAuthenticator> {
  private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

  public RefreshTokenAuthenticator_Factory(
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
    this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
  }

  @Override
  public RefreshTokenAuthenticator get() {
    return newInstance(networkSharedPreferencesProvider.get());
  }

  public static RefreshTokenAuthenticator_Factory create(
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
    return new RefreshTokenAuthenticator_Factory(networkSharedPreferencesProvider);
  }

  public static RefreshTokenAuthenticator newInstance(
      NetworkSharedPreferences networkSharedPreferences) {
    // A constructor call cannot yield null, so this path needs no checkNotNullFromProvides, unlike
    // the module-backed factories.
    return new RefreshTokenAuthenticator(networkSharedPreferences);
  }
}
