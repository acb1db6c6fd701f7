/*
 * Room access to daily quotes; reads return only the newest row.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belririx.persistence.entities.DailyQuoteEntity

@Dao
interface DailyQuoteDao {

    /**
     * The highest id counts as the latest; returns null when the table is empty.
     */
    @Query("SELECT * FROM daily_quote ORDER BY id DESC LIMIT 1")
    suspend fun getLatestDailyQuote(): DailyQuoteEntity?

    @Query("DELETE FROM daily_quote")
    suspend fun deleteAllDailyQuotes()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDailyQuote(dailyQuote: DailyQuoteEntity)
}
