/*
 * Completes the daily quote chain by wrapping a DailyQuoteNetwork into a
 * DailyQuoteRemoteDataSource through ApiModule.INSTANCE.provideDailyQuoteRemoteDataSource. The
 * network is fetched from its provider each time get runs.
 */
package com.belririx.networking;

import com.belririx.networking.datasource.DailyQuoteRemoteDataSource;
import com.belririx.networking.network.dailyquote.DailyQuoteNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideDailyQuoteRemoteDataSourceFactory implements Factory<DailyQuoteRemoteDataSource> {
    private final Provider<DailyQuoteNetwork> dailyQuoteNetworkProvider;

    public ApiModule_ProvideDailyQuoteRemoteDataSourceFactory(Provider<DailyQuoteNetwork> dailyQuoteNetworkProvider) {
        this.dailyQuoteNetworkProvider = dailyQuoteNetworkProvider;
    }

    @Override
    public DailyQuoteRemoteDataSource get() {
        // Every get delegates again, so a new data source results unless the module or the network
        // provider returns shared objects.
        return provideDailyQuoteRemoteDataSource(this.dailyQuoteNetworkProvider.get());
    }

    public static ApiModule_ProvideDailyQuoteRemoteDataSourceFactory create(Provider<DailyQuoteNetwork> dailyQuoteNetworkProvider) {
        return new ApiModule_ProvideDailyQuoteRemoteDataSourceFactory(dailyQuoteNetworkProvider);
    }

    /**
     * Static so it can be called without building a factory. A null result makes
     * checkNotNullFromProvides throw.
     */
    public static DailyQuoteRemoteDataSource provideDailyQuoteRemoteDataSource(DailyQuoteNetwork dailyQuoteNetwork) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideDailyQuoteRemoteDataSource(dailyQuoteNetwork));
    }
}
