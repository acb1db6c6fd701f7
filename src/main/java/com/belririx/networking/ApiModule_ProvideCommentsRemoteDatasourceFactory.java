/*
 * Turns a CommentsNetwork into a CommentsRemoteDataSource through
 * ApiModule.INSTANCE.provideCommentsRemoteDatasource. This is the last step after the
 * CommentsNetwork factory. get obtains the network from its provider every time it runs.
 */
package com.belririx.networking;

import com.belririx.networking.datasource.CommentsRemoteDataSource;
import com.belririx.networking.network.comments.CommentsNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCommentsRemoteDatasourceFactory implements Factory<CommentsRemoteDataSource> {
    private final Provider<CommentsNetwork> commentsNetworkProvider;

    public ApiModule_ProvideCommentsRemoteDatasourceFactory(Provider<CommentsNetwork> commentsNetworkProvider) {
        this.commentsNetworkProvider = commentsNetworkProvider;
    }

    @Override
    public CommentsRemoteDataSource get() {
        // No caching happens here; repeated get calls build a new data source each time unless the
        // module itself returns a shared one.
        return provideCommentsRemoteDatasource(this.commentsNetworkProvider.get());
    }

    public static ApiModule_ProvideCommentsRemoteDatasourceFactory create(Provider<CommentsNetwork> commentsNetworkProvider) {
        return new ApiModule_ProvideCommentsRemoteDatasourceFactory(commentsNetworkProvider);
    }

    /**
     * Null output from the module makes checkNotNullFromProvides throw, so injection stops here.
     */
    public static CommentsRemoteDataSource provideCommentsRemoteDatasource(CommentsNetwork commentsNetwork) {
        return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCommentsRemoteDatasource(commentsNetwork));
    }
}
