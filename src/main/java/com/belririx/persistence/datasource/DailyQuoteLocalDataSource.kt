/*
 * Wraps DailyQuoteDao for storing, reading the latest and wiping daily quotes; it has no @Inject
 * constructor, so it must be built by hand.
 */
package com.belririx.persistence.datasource

import com.belririx.persistence.dao.DailyQuoteDao
import com.belririx.persistence.entities.DailyQuoteEntity

class DailyQuoteLocalDataSource(private val dailyQuoteDao: DailyQuoteDao) {
    suspend fun insertDailyQuote(dailyQuote: DailyQuoteEntity) {
        dailyQuoteDao.insertDailyQuote(dailyQuote)
    }

    /**
     * Returns null when no quote has been stored yet.
     */
    suspend fun getLatestDailyQuote(): DailyQuoteEntity? {
        return dailyQuoteDao.getLatestDailyQuote()
    }

    suspend fun deleteAllDailyQuotes(){
        dailyQuoteDao.deleteAllDailyQuotes()
    }
}
