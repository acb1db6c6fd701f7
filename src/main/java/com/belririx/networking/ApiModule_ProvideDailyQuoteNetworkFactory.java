/*
 * Builds DailyQuoteNetwork from the DailyQuoteApi resolved through its provider on each get,
 * handing it to ApiModule.INSTANCE.provideDailyQuoteNetwork. Its output is the input of the
 * DailyQuoteRemoteDataSource factory.
 */
package com.belririx.networking;

import com.belririx.networking.network.dailyquote.DailyQuoteApi;
import com.belririx.networking.network.dailyquote.DailyQuoteNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideDailyQuoteNetworkFactory implements Factory<DailyQuoteNetwork> {
    private final Provider<DailyQuoteApi> apiProvider;

    public ApiModule_ProvideDailyQuoteNetworkFactory(Provider<DailyQuoteApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public DailyQuoteNetwork get() {
        // Because the provider is queried per call, sharing of the API instance is decided by that
        // provider's scope.
        return provideDailyQuoteNetwork(this.apiProvider.get());
    }

    public static ApiModule_ProvideDailyQuoteNetworkFactory create(Provider<DailyQuoteApi> apiProvider) {
        return new ApiModule_ProvideDailyQuoteNetworkFactory(apiProvider);
    }

    /**
     * Rejects a null network from the module with an exception.
     */
    public static DailyQuoteNetwork provideDailyQuoteNetwork(DailyQuoteApi dailyQuoteApi) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideDailyQuoteNetwork(dailyQuoteApi));
    }
}
