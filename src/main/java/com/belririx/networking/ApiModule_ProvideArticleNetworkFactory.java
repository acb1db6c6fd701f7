/*
 * Builds ArticleNetwork from an ArticleApi taken from its provider. It is the middle link of the
 * article chain shown here: the Retrofit-based ArticleApi factory feeds this one, and its result
 * feeds the ArticleRemoteDataSource factory.
 */
package com.belririx.networking;

import com.belririx.networking.network.article.ArticleApi;
import com.belririx.networking.network.article.ArticleNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideArticleNetworkFactory implements Factory<ArticleNetwork> {
    private final Provider<ArticleApi> apiProvider;

    public ApiModule_ProvideArticleNetworkFactory(Provider<ArticleApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ArticleNetwork get() {
        // The API is resolved again on every get, so whether one ArticleApi is shared depends on
        // how that provider is scoped.
        return provideArticleNetwork(this.apiProvider.get());
    }

    public static ApiModule_ProvideArticleNetworkFactory create(Provider<ArticleApi> apiProvider) {
        return new ApiModule_ProvideArticleNetworkFactory(apiProvider);
    }

    /**
     * Rejects a null ArticleNetwork from the module with an exception.
     */
    public static ArticleNetwork provideArticleNetwork(ArticleApi articleApi) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideArticleNetwork(articleApi));
    }
}
