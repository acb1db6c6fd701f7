/*
 * Yields the API base URL for Dagger by passing an AppConfiguration to
 * ApiModule.INSTANCE.provideApiBaseUrl. get asks the configuration provider again on each call, so
 * the URL follows whatever configuration that provider currently returns.
 */
package com.belririx.networking;

import com.belririx.core.config.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiBaseUrlFactory implements Factory<String> {
    private final Provider<AppConfiguration> appConfigurationProvider;

    public ApiModule_ProvideApiBaseUrlFactory(Provider<AppConfiguration> appConfigurationProvider) {
        this.appConfigurationProvider = appConfigurationProvider;
    }

    @Override
    public String get() {
        return provideApiBaseUrl(this.appConfigurationProvider.get());
    }

    public static ApiModule_ProvideApiBaseUrlFactory create(Provider<AppConfiguration> appConfigurationProvider) {
        return new ApiModule_ProvideApiBaseUrlFactory(appConfigurationProvider);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null, so injection fails here rather
     * than passing a null URL onward. Being static, this method can be called without a factory
     * instance.
     */
    public static String provideApiBaseUrl(AppConfiguration appConfiguration) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiBaseUrl(appConfiguration));
    }
}
