/*
 * Derives a DailyQuoteApi from the injected Retrofit instance via
 * ApiModule.INSTANCE.provideDailyQuoteApi. It is the first link of the daily quote chain that
 * continues through the DailyQuoteNetwork and DailyQuoteRemoteDataSource factories.
 */
package com.belririx.networking;

import com.belririx.networking.network.dailyquote.DailyQuoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDailyQuoteApiFactory implements Factory<DailyQuoteApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideDailyQuoteApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DailyQuoteApi get() {
        return provideDailyQuoteApi(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideDailyQuoteApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideDailyQuoteApiFactory(retrofitProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws if the module gives back
     * null.
     */
    public static DailyQuoteApi provideDailyQuoteApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideDailyQuoteApi(retrofit));
    }
}
