/*
 * Wires each backend feature as a Hilt chain: the shared Retrofit creates the Api interface, a
 * Network class wraps it, and most features add a RemoteDataSource on top. Data sources are
 * @Singleton, so each keeps the Network and Api built when it was first requested. The unscoped
 * Api and Network providers hand a fresh instance to any other injection point. The comments chain
 * is scoped singleton at every level, so all its consumers share one instance of each. Provider
 * order in the object does not matter, because Dagger matches bindings by return type.
 */
package com.belririx.networking

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.belririx.core.config.AppConfiguration
import com.belririx.networking.datasource.ArticleRemoteDataSource
import com.belririx.networking.datasource.AuthRemoteDataSource
import com.belririx.networking.datasource.CommentsRemoteDataSource
import com.belririx.networking.datasource.DailyQuoteRemoteDataSource
import com.belririx.networking.datasource.FilterRemoteDataSource
import com.belririx.networking.datasource.IssueRemoteDataSource
import com.belririx.networking.datasource.PodcastRemoteDataSource
import com.belririx.networking.network.article.ArticleApi
import com.belririx.networking.network.article.ArticleNetwork
import com.belririx.networking.network.authentication.AuthApi
import com.belririx.networking.network.authentication.AuthNetwork
import com.belririx.networking.network.comments.CommentsApi
import com.belririx.networking.network.comments.CommentsNetwork
import com.belririx.networking.network.dailyquote.DailyQuoteApi
import com.belririx.networking.network.dailyquote.DailyQuoteNetwork
import com.belririx.networking.network.filter.FilterApi
import com.belririx.networking.network.filter.FilterNetwork
import com.belririx.networking.network.latestissue.IssueApi
import com.belririx.networking.network.latestissue.IssueNetwork
import com.belririx.networking.network.podcasts.PodcastsApi
import com.belririx.networking.network.podcasts.PodcastsNetwork
import com.belririx.networking.network.treeline.TreelineApi
import com.belririx.networking.network.treeline.TreelineNetwork
import com.belririx.networking.sharedprefs.NetworkSharedPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
object ApiModule {

    /**
     * Unscoped, so serverBaseUrl is read each time this qualified String is injected.
     */
    @Provides
    @ApiBaseUrl
    fun provideApiBaseUrl(appConfiguration: AppConfiguration): String {
        return appConfiguration.serverBaseUrl
    }

    @Provides
    fun provideTreelineApi(retrofit: Retrofit): TreelineApi {
        // retrofit.create returns a proxy whose methods issue requests through this Retrofit's
        // base URL and converters. The provider is unscoped, so each injection gets a new proxy.
        return retrofit.create(TreelineApi::class.java)
    }

    @Provides
    fun provideTreelineNetwork(treelineApi: TreelineApi, appConfiguration: AppConfiguration): TreelineNetwork {
        // Only Treeline's Network also receives AppConfiguration, and Treeline has no data source
        // here, so each injection builds a new one.
        return TreelineNetwork(treelineApi, appConfiguration)
    }

    @Provides
    fun providePodcastsApi(retrofit: Retrofit): PodcastsApi {
        return retrofit.create(PodcastsApi::class.java)
    }

    @Provides
    fun providePodcastsNetwork(api: PodcastsApi): PodcastsNetwork {
        return PodcastsNetwork(api)
    }

    @Provides
    @Singleton
    fun providePodcastRemoteDataSource(podcastsNetwork: PodcastsNetwork): PodcastRemoteDataSource {
        // Built once, so the PodcastsNetwork passed in on that first call is the one every later
        // consumer reaches.
        return PodcastRemoteDataSource(podcastsNetwork)
    }

    @Provides
    fun provideDailyQuoteApi(retrofit: Retrofit): DailyQuoteApi {
        return retrofit.create(DailyQuoteApi::class.java)
    }

    @Provides
    fun provideDailyQuoteNetwork(api: DailyQuoteApi): DailyQuoteNetwork {
        return DailyQuoteNetwork(api)
    }

    @Provides
    @Singleton
    fun provideDailyQuoteRemoteDataSource(dailyQuoteNetwork: DailyQuoteNetwork): DailyQuoteRemoteDataSource {
        return DailyQuoteRemoteDataSource(dailyQuoteNetwork)
    }

    @Provides
    fun provideLatestIssueApi(retrofit: Retrofit): IssueApi {
        return retrofit.create(IssueApi::class.java)
    }

    @Provides
    fun provideLatestIssueNetwork(api: IssueApi): IssueNetwork {
        return IssueNetwork(api)
    }

    /**
     * Declared before provideFilterApi, which works because Dagger resolves the FilterApi
     * parameter by type, not by source order.
     */
    @Provides
    fun provideFilterNetwork(api: FilterApi): FilterNetwork {
        return FilterNetwork(api)
    }

    @Provides
    @Singleton
    fun provideLatestIssueRemoteDataSource(issueNetwork: IssueNetwork): IssueRemoteDataSource {
        return IssueRemoteDataSource(issueNetwork)
    }

    @Provides
    fun provideArticleApi(retrofit: Retrofit): ArticleApi {
        return retrofit.create(ArticleApi::class.java)
    }

    @Provides
    fun provideFilterApi(retrofit: Retrofit): FilterApi {
        return retrofit.create(FilterApi::class.java)
    }

    @Provides
    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @Provides
    fun provideAuthNetwork(api: AuthApi, networkSharedPreferences : NetworkSharedPreferences): AuthNetwork {
        // NetworkSharedPreferences needs a binding elsewhere in the graph, or the component fails
        // to compile.
        return AuthNetwork(api, networkSharedPreferences)
    }

    @Provides
    fun provideArticleNetwork(api: ArticleApi): ArticleNetwork {
        return ArticleNetwork(api)
    }

    @Provides
    @Singleton
    fun provideAuthRemoteDataSource(authNetwork: AuthNetwork): AuthRemoteDataSource {
        return AuthRemoteDataSource(authNetwork)
    }

    @Singleton
    @Provides
    fun provideArticleRemoteDataSource(
        articleNetwork: ArticleNetwork,
        appConfiguration: AppConfiguration
    ): ArticleRemoteDataSource {
        // This is the only data source here that also takes AppConfiguration.
        return ArticleRemoteDataSource(
            articleNetwork = articleNetwork,
            appConfiguration = appConfiguration
        )
    }
    @Singleton
    @Provides
    fun provideFilterRemoteDataSource(
        filterNetwork: FilterNetwork
    ): FilterRemoteDataSource = FilterRemoteDataSource(filterNetwork)

    @Provides
    @Singleton
    fun providesCommentsApi(retrofit: Retrofit): CommentsApi {
        return retrofit.create(CommentsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCommentsNetwork(commentsApi: CommentsApi): CommentsNetwork {
        return CommentsNetwork(commentsApi)
    }

    @Provides
    @Singleton
    fun provideCommentsRemoteDatasource(commentsNetwork: CommentsNetwork): CommentsRemoteDataSource {
        return CommentsRemoteDataSource(commentsNetwork)
    }
}
