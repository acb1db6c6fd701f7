/*
 * Creates a FilterApi from the injected Retrofit instance through
 * ApiModule.INSTANCE.provideFilterApi. It follows the same Retrofit-to-API step as the article and
 * daily quote API factories.
 */
package com.belririx.networking;

import com.belririx.networking.network.filter.FilterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFilterApiFactory implements Factory<FilterApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideFilterApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FilterApi get() {
        return provideFilterApi(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideFilterApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideFilterApiFactory(retrofitProvider);
    }

    /**
     * Callable without a factory instance. checkNotNullFromProvides throws when the module returns
     * null, so a missing FilterApi fails at injection.
     */
    public static FilterApi provideFilterApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFilterApi(retrofit));
    }
}
