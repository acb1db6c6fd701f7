/*
 * Hilt module installed in the application-wide singleton component that wires the persistence
 * layer: it builds one Room database, exposes each DAO by calling the matching accessor on that
 * database, and wraps DAOs in local data source objects. Hilt resolves providers by their
 * parameter types, so objects are created database first, then DAO, then data source, whatever the
 * declaration order. Only the sobriety calculator data source also receives a private
 * SharedPreferences file alongside its DAO.
 */
package com.belririx.persistence.di

import android.content.Context
import androidx.room.Room
import com.belririx.persistence.dao.ArticleDao
import com.belririx.persistence.dao.CheckListDao
import com.belririx.persistence.dao.DailyQuoteDao
import com.belririx.persistence.dao.EpisodeDao
import com.belririx.persistence.dao.EpisodeProgressDao
import com.belririx.persistence.dao.IssueDao
import com.belririx.persistence.dao.SobrietyCalculatorDao
import com.belririx.persistence.dao.UserDao
import com.belririx.persistence.database.IxdeTraDatabase
import com.belririx.persistence.datasource.ArticleLocalDataSource
import com.belririx.persistence.datasource.CheckListLocalDataSource
import com.belririx.persistence.datasource.DailyQuoteLocalDataSource
import com.belririx.persistence.datasource.IssueLocalDataSource
import com.belririx.persistence.datasource.PodcastLocalDataSource
import com.belririx.persistence.datasource.SobrietyCalculatorLocalDataSource
import com.belririx.persistence.datasource.UserLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PersistenceModule {

    /**
     * Scoped to the singleton component so every consumer shares one database instance; the name
     * "ixdetra_database" fixes the file Room opens in the app's databases directory.
     */
    @Provides
    @Singleton
    fun provideIxdeTraDatabase(
        @ApplicationContext context: Context
    ): IxdeTraDatabase {
        // fallbackToDestructiveMigration makes Room drop and recreate all tables when the schema
        // version changes without a matching migration, so stored rows are lost instead of the
        // database failing to open.
        return Room.databaseBuilder(
            context,
            IxdeTraDatabase::class.java,
            "ixdetra_database"
        ).fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Unscoped, like the progress DAO below, so Hilt calls episodeDao() again for each injection
     * instead of caching one DAO.
     */
    @Provides
    fun provideEpisodeDao(ixdeTraDatabase: IxdeTraDatabase): EpisodeDao =
        ixdeTraDatabase.episodeDao()

    @Provides
    fun provideEpisodeProgressDao(ixdeTraDatabase: IxdeTraDatabase): EpisodeProgressDao =
        ixdeTraDatabase.episodeProgressDao()

    /**
     * Singleton-scoped, so it is built once and keeps the episode and progress DAO instances it
     * received for the app's lifetime.
     */
    @Singleton
    @Provides
    fun providePodcastLocalDataSource(
        episodeDao: EpisodeDao,
        episodeProgressDao: EpisodeProgressDao
    ): PodcastLocalDataSource =
        PodcastLocalDataSource(episodeDao, episodeProgressDao)

    @Singleton
    @Provides
    fun provideCheckListDao(ixdeTraDatabase: IxdeTraDatabase): CheckListDao =
        ixdeTraDatabase.checkListDao()

    @Singleton
    @Provides
    fun provideSobrietyCalculatorDao(ixdeTraDatabase: IxdeTraDatabase): SobrietyCalculatorDao =
        ixdeTraDatabase.sobrietyCalculatorDao()

    /**
     * No declared return type, so Hilt binds the inferred CheckListLocalDataSource type; changing
     * the expression's type changes what is bound.
     */
    @Singleton
    @Provides
    fun provideCheckListLocalDataSource(checkListDao: CheckListDao) =
        CheckListLocalDataSource(checkListDao)

    @Singleton
    @Provides
    fun provideSobrietyCalculatorLocalDataSource(
        sobrietyCalculatorDao: SobrietyCalculatorDao,
        @ApplicationContext context: Context
    ): SobrietyCalculatorLocalDataSource {
        // MODE_PRIVATE limits the "sobriety_calculator" preferences file to this app; it lives
        // outside the Room database, so destructive migration does not clear it.
        val sobrietySharedPreferences =
            context.getSharedPreferences("sobriety_calculator", Context.MODE_PRIVATE)
        return SobrietyCalculatorLocalDataSource(
            sobrietyCalculatorDao, sobrietySharedPreferences
        )
    }

    @Singleton
    @Provides
    fun provideDailyQuoteDao(ixdeTraDatabase: IxdeTraDatabase): DailyQuoteDao =
        ixdeTraDatabase.dailyQuoteDao()

    @Singleton
    @Provides
    fun provideDailyQuoteLocalDataSource(dailyQuoteDao: DailyQuoteDao) =
        DailyQuoteLocalDataSource(dailyQuoteDao)

    /**
     * Bound under the ArticleDao type although the accessor is bookmarkedArticleDao, so consumers
     * inject ArticleDao.
     */
    @Singleton
    @Provides
    fun provideBookmarkedArticleDao(
        ixdeTraDatabase: IxdeTraDatabase
    ): ArticleDao = ixdeTraDatabase.bookmarkedArticleDao()

    @Singleton
    @Provides
    fun provideBookmarkedArticleLocalDataSource(
        articleDao: ArticleDao
    ) =
        ArticleLocalDataSource(articleDao)

    @Singleton
    @Provides
    fun provideIssueDao(ixdeTraDatabase: IxdeTraDatabase): IssueDao = ixdeTraDatabase.issueDao()

    @Singleton
    @Provides
    fun provideIssueLocalDataSource(issueDao: IssueDao) = IssueLocalDataSource(issueDao)

    @Singleton
    @Provides
    fun provideUserDao(ixdeTraDatabase: IxdeTraDatabase): UserDao = ixdeTraDatabase.userDao()

    @Singleton
    @Provides
    fun provideUserLocalDataSource(userDao: UserDao) = UserLocalDataSource(userDao)

}
