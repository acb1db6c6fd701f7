/*
 * Declares the Room database that stores eight entity tables and gives one abstract accessor per
 * DAO; Room generates the concrete class and the DAO implementations at build time. The
 * data-source classes in this package each wrap one or two of these DAOs and add no logic of their
 * own beyond a few stream filters and a preference value.
 */
package com.belririx.persistence.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.belririx.persistence.dao.ArticleDao
import com.belririx.persistence.dao.CheckListDao
import com.belririx.persistence.dao.DailyQuoteDao
import com.belririx.persistence.dao.EpisodeDao
import com.belririx.persistence.dao.EpisodeProgressDao
import com.belririx.persistence.dao.IssueDao
import com.belririx.persistence.dao.SobrietyCalculatorDao
import com.belririx.persistence.dao.UserDao
import com.belririx.persistence.entities.ArticleEntity
import com.belririx.persistence.entities.CheckListEntity
import com.belririx.persistence.entities.DailyQuoteEntity
import com.belririx.persistence.entities.EpisodeEntity
import com.belririx.persistence.entities.EpisodeProgressEntity
import com.belririx.persistence.entities.IssueEntity
import com.belririx.persistence.entities.SobrietyCalculatorEntity
import com.belririx.persistence.entities.UserEntity

/**
 * Schema export is off and the version is 1, so any entity change needs a version bump plus a
 * migration; otherwise Room refuses to open an existing database whose schema differs.
 */
@Database(
    entities = [UserEntity::class,
        IssueEntity::class,
        ArticleEntity::class,
        CheckListEntity::class,
        DailyQuoteEntity::class,
        SobrietyCalculatorEntity::class,
        EpisodeEntity::class,
        EpisodeProgressEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Registering RolesTypeConverter at database scope makes its conversions available to every listed
 * entity and DAO.
 */
@TypeConverters(RolesTypeConverter::class)
abstract class IxdeTraDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun issueDao(): IssueDao
    /**
     * The accessor name differs from the DAO type it returns; callers use bookmarkedArticleDao to
     * get ArticleDao.
     */
    abstract fun bookmarkedArticleDao(): ArticleDao
    abstract fun checkListDao(): CheckListDao
    abstract fun dailyQuoteDao(): DailyQuoteDao
    abstract fun sobrietyCalculatorDao(): SobrietyCalculatorDao
    abstract fun episodeDao(): EpisodeDao
    abstract fun episodeProgressDao(): EpisodeProgressDao
}
