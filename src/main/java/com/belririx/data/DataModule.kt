/*
 * Hilt module that tells the application-wide component how to build each data repository and two
 * helpers, a Treeline remote data source and an article filters cache. Dagger fills each
 * provider's parameters from other bindings, including the ones declared here. That is how the
 * Treeline source reaches both the subscription and free-article repositories and the filters
 * cache reaches the article repository. Every provider is annotated @Singleton, so each binding is
 * built once per application component and that one instance goes to every consumer.
 */
package com.belririx.data

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.content.Context
import com.ixdetra.sentryreporting.ErrorReportingService
import com.belririx.core.config.AppConfiguration
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.CheckListRepositoryImpl
import com.belririx.data.repository.DailyQuoteRepository
import com.belririx.data.repository.DefaultDailyQuoteRepository
import com.belririx.data.repository.DefaultIssueRepository
import com.belririx.data.repository.DefaultSobrietyCalculatorRepository
import com.belririx.data.repository.IssueRepository
import com.belririx.data.repository.PodcastRepository
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.belririx.data.repository.article.ArticleFiltersCache
import com.belririx.data.repository.article.ArticleRepository
import com.belririx.data.repository.article.DefaultArticleFiltersCache
import com.belririx.data.repository.article.DefaultArticleRepository
import com.belririx.data.repository.article.DefaultFreeArticleRepository
import com.belririx.data.repository.article.FreeArticleRepository
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.authentication.DefaultAuthRepository
import com.belririx.data.repository.comments.CommentsRepository
import com.belririx.data.repository.comments.DefaultCommentsRepository
import com.belririx.data.repository.filter.DefaultFilterRepository
import com.belririx.data.repository.filter.FilterRepository
import com.belririx.data.repository.subscription.DefaultSubscriptionRepository
import com.belririx.data.repository.subscription.SubscriptionRepository
import com.belririx.networking.datasource.ArticleRemoteDataSource
import com.belririx.networking.datasource.AuthRemoteDataSource
import com.belririx.networking.datasource.CommentsRemoteDataSource
import com.belririx.networking.datasource.DailyQuoteRemoteDataSource
import com.belririx.networking.datasource.FilterRemoteDataSource
import com.belririx.networking.datasource.IssueRemoteDataSource
import com.belririx.networking.datasource.PodcastRemoteDataSource
import com.belririx.networking.datasource.TreelineRemoteDataSource
import com.belririx.networking.network.treeline.TreelineNetwork
import com.belririx.networking.sharedprefs.NetworkSharedPreferences
import com.belririx.persistence.datasource.ArticleLocalDataSource
import com.belririx.persistence.datasource.CheckListLocalDataSource
import com.belririx.persistence.datasource.DailyQuoteLocalDataSource
import com.belririx.persistence.datasource.IssueLocalDataSource
import com.belririx.persistence.datasource.PodcastLocalDataSource
import com.belririx.persistence.datasource.SobrietyCalculatorLocalDataSource
import com.belririx.persistence.datasource.UserLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * SingletonComponent ties these bindings to the application's lifetime.
 */
@InstallIn(SingletonComponent::class)
@Module
object DataModule {

    /**
     * Provides the concrete PodcastRepository class itself, not a Default implementation behind an
     * interface.
     */
    @Singleton
    @Provides
    fun providePodcastRepository(
        podcastLocalDataSource: PodcastLocalDataSource,
        podcastRemoteDataSource: PodcastRemoteDataSource,
        appConfiguration: AppConfiguration,
        @ApplicationContext appContext: Context
    ): PodcastRepository {
        // @ApplicationContext supplies the application context, whose lifetime matches this
        // singleton.
        return PodcastRepository(podcastLocalDataSource, podcastRemoteDataSource, appConfiguration, appContext)
    }

    /**
     * Subscriptions get only the Treeline remote source, with no local source or configuration
     * injected.
     */
    @Singleton
    @Provides
    fun provideSubscriptionRepository(treelineRemoteDataSource: TreelineRemoteDataSource): SubscriptionRepository {
        return DefaultSubscriptionRepository(treelineRemoteDataSource)
    }

    /**
     * Declared as its own singleton so the subscription and free-article repositories share one
     * TreelineRemoteDataSource built over the injected TreelineNetwork.
     */
    @Singleton
    @Provides
    fun provideTreelineRemoteDataSource(treelineNetwork: TreelineNetwork): TreelineRemoteDataSource {
        return TreelineRemoteDataSource(treelineNetwork)
    }

    @Singleton
    @Provides
    fun provideSobrietyCalculatorRepository(
        sobrietyCalculatorLocalDataSource: SobrietyCalculatorLocalDataSource
    ): SobrietyCalculatorRepository = DefaultSobrietyCalculatorRepository(sobrietyCalculatorLocalDataSource)

    /**
     * The checklist repository receives only a local data source and no remote one.
     */
    @Singleton
    @Provides
    fun provideCheckListRepository(checkListLocalDataSource: CheckListLocalDataSource): CheckListRepository {
        return CheckListRepositoryImpl(checkListLocalDataSource)
    }

    /**
     * Daily quotes combine a local source, a remote source and AppConfiguration, the same
     * three-part shape as the issue repository.
     */
    @Singleton
    @Provides
    fun provideDailyQuoteRepository(
        dailyQuoteLocalDataSource: DailyQuoteLocalDataSource,
        dailyQuoteRemoteDataSource: DailyQuoteRemoteDataSource,
        appConfiguration: AppConfiguration
    ): DailyQuoteRepository {
        return DefaultDailyQuoteRepository(dailyQuoteLocalDataSource, dailyQuoteRemoteDataSource, appConfiguration)
    }

    /**
     * The IssueRemoteDataSource parameter is named latestIssueRemoteDataSource, but it is the same
     * binding any other consumer of that type receives.
     */
    @Singleton
    @Provides
    fun provideLatestIssueRepository(
        issueLocalDataSource: IssueLocalDataSource,
        latestIssueRemoteDataSource: IssueRemoteDataSource,
        appConfiguration: AppConfiguration
    ): IssueRepository {
        return DefaultIssueRepository(issueLocalDataSource, latestIssueRemoteDataSource, appConfiguration)
    }

    /**
     * Arguments go to DefaultArticleRepository positionally in a different order from this
     * parameter list, with the filters cache first. The call must follow the constructor's order
     * if that constructor changes.
     */
    @Singleton
    @Provides
    fun provideArticleRepository(
        articleRemoteDataSource: ArticleRemoteDataSource,
        articleLocalDataSource: ArticleLocalDataSource,
        appConfiguration: AppConfiguration,
        articleFiltersCache: ArticleFiltersCache,
        networkSharedPreferences: NetworkSharedPreferences
    ): ArticleRepository = DefaultArticleRepository(
        articleFiltersCache,
        articleRemoteDataSource,
        articleLocalDataSource,
        appConfiguration,
        networkSharedPreferences
    )

    @Singleton
    @Provides
    fun provideFilterRepository(
        filterRemoteDataSource: FilterRemoteDataSource,
        appConfiguration: AppConfiguration
    ): FilterRepository {
        return DefaultFilterRepository(filterRemoteDataSource, appConfiguration)
    }

    /**
     * Shares the same ArticleLocalDataSource and NetworkSharedPreferences instances that the
     * article repository gets.
     */
    @Singleton
    @Provides
    fun provideAuthRepository(
        authRemoteDataSource: AuthRemoteDataSource,
        userLocalDataSource: UserLocalDataSource,
        articleLocalDataSource: ArticleLocalDataSource,
        networkSharedPreferences: NetworkSharedPreferences,
        errorReportingService: ErrorReportingService,
        @ApplicationContext context: Context
    ): AuthRepository {
        // The web default URL string is read from resources once, when this singleton is first
        // built. Later resource or configuration changes do not reach the built repository.
        return DefaultAuthRepository(
            authRemoteDataSource,
            userLocalDataSource,
            articleLocalDataSource,
            networkSharedPreferences,
            errorReportingService,
            context.getString(R.string.web_default_url)
        )
    }

    /**
     * Has no dependencies, and as a singleton the same cache instance reaches
     * provideArticleRepository.
     */
    @Singleton
    @Provides
    fun provideArticleFiltersCache(): ArticleFiltersCache {
        return DefaultArticleFiltersCache()
    }

    @Singleton
    @Provides
    fun provideCommentsRepository(
        networkSharedPreferences: NetworkSharedPreferences,
        commentsRemoteDataSource: CommentsRemoteDataSource
    ): CommentsRepository {
        // Named arguments keep this call correct whatever order the constructor declares its
        // parameters in, unlike the positional calls elsewhere in this module.
        return DefaultCommentsRepository(
            commentsRemoteDataSource = commentsRemoteDataSource,
            networkSharedPreferences = networkSharedPreferences
        )
    }

    /**
     * Reuses the TreelineRemoteDataSource singleton that also serves subscriptions, together with
     * AppConfiguration.
     */
    @Singleton
    @Provides
    fun provideFreeArticleRepository(
        treelineRemoteDataSource: TreelineRemoteDataSource,
        appConfiguration: AppConfiguration
    ): FreeArticleRepository {
        return DefaultFreeArticleRepository(treelineRemoteDataSource, appConfiguration)
    }
}
