/*
 * Produces AuthNetwork from an AuthApi and NetworkSharedPreferences through
 * ApiModule.INSTANCE.provideAuthNetwork. Both dependencies are pulled from their providers on
 * every get call. The result is what the AuthRemoteDataSource factory consumes.
 */
package com.belririx.networking;

import com.belririx.networking.network.authentication.AuthApi;
import com.belririx.networking.network.authentication.AuthNetwork;
import com.belririx.networking.sharedprefs.NetworkSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAuthNetworkFactory implements Factory<AuthNetwork> {
    private final Provider<AuthApi> apiProvider;
    private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

    /**
     * The API provider comes first and the preferences provider second, the same order create and
     * provideAuthNetwork use.
     */
    public ApiModule_ProvideAuthNetworkFactory(Provider<AuthApi> apiProvider, Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
        this.apiProvider = apiProvider;
        this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
    }

    @Override
    public AuthNetwork get() {
        // Both providers are asked again on each get, so sharing of the API or preferences depends
        // on their scoping.
        return provideAuthNetwork(this.apiProvider.get(), this.networkSharedPreferencesProvider.get());
    }

    public static ApiModule_ProvideAuthNetworkFactory create(Provider<AuthApi> apiProvider, Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
        return new ApiModule_ProvideAuthNetworkFactory(apiProvider, networkSharedPreferencesProvider);
    }

    /**
     * A null AuthNetwork from the module triggers an exception here rather than later at use.
     */
    public static AuthNetwork provideAuthNetwork(AuthApi authApi, NetworkSharedPreferences networkSharedPreferences) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthNetwork(authApi, networkSharedPreferences));
    }
}
