/*
 * Creates CommentsNetwork from a CommentsApi via ApiModule.INSTANCE.provideCommentsNetwork. The
 * API is fetched from its provider on each get, and the result feeds the CommentsRemoteDatasource
 * factory.
 */
package com.belririx.networking;

import com.belririx.networking.network.comments.CommentsApi;
import com.belririx.networking.network.comments.CommentsNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCommentsNetworkFactory implements Factory<CommentsNetwork> {
    private final Provider<CommentsApi> commentsApiProvider;

    public ApiModule_ProvideCommentsNetworkFactory(Provider<CommentsApi> commentsApiProvider) {
        this.commentsApiProvider = commentsApiProvider;
    }

    @Override
    public CommentsNetwork get() {
        return provideCommentsNetwork(this.commentsApiProvider.get());
    }

    public static ApiModule_ProvideCommentsNetworkFactory create(Provider<CommentsApi> commentsApiProvider) {
        return new ApiModule_ProvideCommentsNetworkFactory(commentsApiProvider);
    }

    /**
     * Callable without a factory instance. A null from the module is turned into an exception by
     * checkNotNullFromProvides.
     */
    public static CommentsNetwork provideCommentsNetwork(CommentsApi commentsApi) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCommentsNetwork(commentsApi));
    }
}
