/*
 * Turns the daily-quote network calls into Outcome values: a NetworkResponse.Success becomes
 * Outcome.Success with its data unchanged, and a NetworkResponse.Error is passed to toOutcome. No
 * state is kept between calls.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.model.response.DailyQuoteResponse
import com.belririx.networking.network.dailyquote.DailyQuoteNetwork
import com.belririx.networking.toOutcome

class DailyQuoteRemoteDataSource(
    private val dailyQuoteNetwork: DailyQuoteNetwork
) {
    suspend fun getDailyQuotes(langcode: String, page: Int): Outcome<List<DailyQuoteResponse>> {
        // The when is an expression, so it must cover every NetworkResponse subtype; a new subtype
        // would stop this compiling until a branch is added.
        return when (val response = dailyQuoteNetwork.getDailyQuotes(langcode, page)) {
            is NetworkResponse.Success -> {
                Outcome.Success(response.data)
            }
            is NetworkResponse.Error -> {
                response.toOutcome()
            }
        }
    }

    /**
     * Same mapping as getDailyQuotes, keyed by a single quote id, yet the success value is still a
     * list.
     */
    suspend fun getSingleDailyQuote(quoteId: String): Outcome<List<DailyQuoteResponse>> {
        return when (val response = dailyQuoteNetwork.getSingleDailyQuote(quoteId)) {
            is NetworkResponse.Success -> {
                Outcome.Success(response.data)
            }
            is NetworkResponse.Error -> {
                response.toOutcome()
            }
        }
    }
}
