/*
 * Each method passes its DailyQuoteApi call to performRequest from RequestExecutor and returns
 * whatever result that helper builds from it.
 */
package com.belririx.networking.network.dailyquote

import com.belririx.networking.RequestExecutor

class DailyQuoteNetwork(
    private val dailyQuoteApi: DailyQuoteApi
): RequestExecutor {

    suspend fun getDailyQuotes(langcode: String, page: Int) = performRequest {
        dailyQuoteApi.getDailyQuotes(langcode, page)
    }

    suspend fun getSingleDailyQuote(quoteId: String) = performRequest {
        dailyQuoteApi.getSingleDailyQuote(quoteId)
    }

}
