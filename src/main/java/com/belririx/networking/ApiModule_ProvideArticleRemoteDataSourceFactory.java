/*
 * Assembles ArticleRemoteDataSource, the end of the article chain, from an ArticleNetwork and the
 * AppConfiguration by delegating to ApiModule.INSTANCE. Both inputs come from providers on each
 * get call.
 */
package com.belririx.networking;

import com.belririx.core.config.AppConfiguration;
import com.belririx.networking.datasource.ArticleRemoteDataSource;
import com.belririx.networking.network.article.ArticleNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideArticleRemoteDataSourceFactory implements Factory<ArticleRemoteDataSource> {
    private final Provider<AppConfiguration> appConfigurationProvider;
    private final Provider<ArticleNetwork> articleNetworkProvider;

    /**
     * Parameters run network first and configuration second, while the fields are declared in the
     * opposite order. create and provideArticleRemoteDataSource keep the network-first order.
     */
    public ApiModule_ProvideArticleRemoteDataSourceFactory(Provider<ArticleNetwork> articleNetworkProvider, Provider<AppConfiguration> appConfigurationProvider) {
        this.articleNetworkProvider = articleNetworkProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    @Override
    public ArticleRemoteDataSource get() {
        // Each call queries both providers anew. Whether the data source shares one network or
        // configuration instance is therefore set by those providers' scoping, not by this
        // factory.
        return provideArticleRemoteDataSource(this.articleNetworkProvider.get(), this.appConfigurationProvider.get());
    }

    public static ApiModule_ProvideArticleRemoteDataSourceFactory create(Provider<ArticleNetwork> articleNetworkProvider, Provider<AppConfiguration> appConfigurationProvider) {
        return new ApiModule_ProvideArticleRemoteDataSourceFactory(articleNetworkProvider, appConfigurationProvider);
    }

    /**
     * checkNotNullFromProvides throws if the module yields null, so a missing data source surfaces
     * at injection time.
     */
    public static ArticleRemoteDataSource provideArticleRemoteDataSource(ArticleNetwork articleNetwork, AppConfiguration appConfiguration) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideArticleRemoteDataSource(articleNetwork, appConfiguration));
    }
}
