/*
 * Serves daily quotes by fetching them from the remote source and keeping a latest quote in local
 * storage with a closed flag. Remote calls map each result item to DailyQuote with toDailyQuote,
 * and errors pass through unchanged. The local path converts between DailyQuote and
 * DailyQuoteEntity by hand, carrying shareContent in the entity's link field.
 */
package com.belririx.data.repository

import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.data.mapper.toDailyQuote
import com.belririx.data.model.DailyQuote
import com.belririx.networking.datasource.DailyQuoteRemoteDataSource
import com.belririx.persistence.datasource.DailyQuoteLocalDataSource
import com.belririx.persistence.entities.DailyQuoteEntity

class DefaultDailyQuoteRepository(
    private val dailyQuoteLocalDataSource: DailyQuoteLocalDataSource,
    private val dailyQuoteRemoteDataSource: DailyQuoteRemoteDataSource,
    private val appConfiguration: AppConfiguration
) : DailyQuoteRepository {

    /**
     * Asks for one page in the configured language; only a Success list is mapped, so an empty
     * page stays an empty list.
     */
    override suspend fun getQuotes(page: Int): Outcome<List<DailyQuote>> =
        when (val outcome = dailyQuoteRemoteDataSource.getDailyQuotes(appConfiguration.language.code, page)) {
            is Outcome.Error -> outcome
            is Outcome.Success -> Outcome.Success(outcome.value.map { it.toDailyQuote() })
        }

    /**
     * Unlike getQuotes, no language code is sent, and the result is still a list.
     */
    override suspend fun getSingleQuote(quoteId: String): Outcome<List<DailyQuote>> =
        when (val outcome = dailyQuoteRemoteDataSource.getSingleDailyQuote(quoteId)) {
            is Outcome.Error -> outcome
            is Outcome.Success -> Outcome.Success(outcome.value.map { it.toDailyQuote() })
        }

    override suspend fun getLatestClosedQuote(): DailyQuote? {
        // Yields null both when nothing is stored and when the stored quote has hasBeenClosed
        // false.
        return dailyQuoteLocalDataSource.getLatestDailyQuote()?.takeIf { it.hasBeenClosed }?.let {
            DailyQuote(
                id = it.id,
                quoteText = it.quoteText,
                attributes = it.attributes,
                publishDate = it.publishDate,
                shareContent = it.link
            )
        }
    }

    override suspend fun insertLatestQuote(dailyQuote: DailyQuote?) {
        // A null quote is skipped and nothing is written.
        dailyQuote?.let {
            insertLatestQuote(dailyQuote = it, hasBeenClosed = false)
        }
    }

    override suspend fun insertLatestClosedQuote(dailyQuote: DailyQuote) {
        // Storing with the flag true is what lets getLatestClosedQuote return this quote later.
        insertLatestQuote(dailyQuote = dailyQuote, hasBeenClosed = true)
    }

    /**
     * Both public inserts share this writer and differ only in hasBeenClosed.
     */
    private suspend fun insertLatestQuote(dailyQuote: DailyQuote, hasBeenClosed: Boolean) {
        dailyQuoteLocalDataSource.insertDailyQuote(
            dailyQuote = DailyQuoteEntity(
                id = dailyQuote.id,
                quoteText = dailyQuote.quoteText,
                publishDate = dailyQuote.publishDate,
                attributes = dailyQuote.attributes,
                link = dailyQuote.shareContent,
                hasBeenClosed = hasBeenClosed
            )
        )
    }

    override suspend fun deleteAllDailyQuotes() {
        dailyQuoteLocalDataSource.deleteAllDailyQuotes()
    }
}
