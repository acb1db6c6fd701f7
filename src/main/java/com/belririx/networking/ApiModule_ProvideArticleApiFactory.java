/*
 * Turns the injected Retrofit instance into an ArticleApi through
 * ApiModule.INSTANCE.provideArticleApi. get fetches Retrofit from its provider on each call and
 * defers to the static method.
 */
package com.belririx.networking;

import com.belririx.networking.network.article.ArticleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideArticleApiFactory implements Factory<ArticleApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideArticleApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ArticleApi get() {
        return provideArticleApi(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideArticleApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideArticleApiFactory(retrofitProvider);
    }

    /**
     * Can be called without a factory instance. A null from the module makes
     * checkNotNullFromProvides throw instead of handing a null API onward.
     */
    public static ArticleApi provideArticleApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideArticleApi(retrofit));
    }
}
