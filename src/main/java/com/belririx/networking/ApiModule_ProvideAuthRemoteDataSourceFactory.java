/*
 * Wraps the AuthNetwork produced by the auth network factory into an AuthRemoteDataSource via
 * ApiModule.INSTANCE.provideAuthRemoteDataSource. get resolves the network from its provider on
 * every call before delegating.
 */
package com.belririx.networking;

import com.belririx.networking.datasource.AuthRemoteDataSource;
import com.belririx.networking.network.authentication.AuthNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAuthRemoteDataSourceFactory implements Factory<AuthRemoteDataSource> {
    private final Provider<AuthNetwork> authNetworkProvider;

    public ApiModule_ProvideAuthRemoteDataSourceFactory(Provider<AuthNetwork> authNetworkProvider) {
        this.authNetworkProvider = authNetworkProvider;
    }

    @Override
    public AuthRemoteDataSource get() {
        return provideAuthRemoteDataSource(this.authNetworkProvider.get());
    }

    public static ApiModule_ProvideAuthRemoteDataSourceFactory create(Provider<AuthNetwork> authNetworkProvider) {
        return new ApiModule_ProvideAuthRemoteDataSourceFactory(authNetworkProvider);
    }

    /**
     * Static entry point usable without a factory instance. checkNotNullFromProvides throws if the
     * module returns null.
     */
    public static AuthRemoteDataSource provideAuthRemoteDataSource(AuthNetwork authNetwork) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthRemoteDataSource(authNetwork));
    }
}
