/*
 * Declares quote operations: paged and single-quote reads wrapped in Outcome, plus storing,
 * reading and deleting the latest quotes.
 */
package com.belririx.data.repository

import com.belririx.core.Outcome
import com.belririx.data.model.DailyQuote

interface DailyQuoteRepository {
    suspend fun getQuotes(page: Int): Outcome<List<DailyQuote>>
    /**
     * Gives back a list even when looking up one quote id.
     */
    suspend fun getSingleQuote(quoteId: String): Outcome<List<DailyQuote>>
    /**
     * Takes a nullable quote, unlike insertLatestClosedQuote.
     */
    suspend fun insertLatestQuote(dailyQuote: DailyQuote?)
    suspend fun insertLatestClosedQuote(dailyQuote: DailyQuote)
    suspend fun getLatestClosedQuote(): DailyQuote?
    suspend fun deleteAllDailyQuotes()
}
