/*
 * Retrofit endpoints for quotes: a page of quotes filtered by language code, and a lookup of one
 * quote by id.
 */
package com.belririx.networking.network.dailyquote

import com.belririx.networking.model.response.DailyQuoteResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DailyQuoteApi {

    @GET("/mobile/quotes")
    suspend fun getDailyQuotes(
        @Query("langcode") langcode: String,
        @Query("page") page: Int,
    ) : List<DailyQuoteResponse>

    /**
     * Even this single-quote lookup is declared to return a list.
     */
    @GET("/mobile/quote/{quote_id}")
    suspend fun getSingleDailyQuote(
        @Path("quote_id") quoteId: String,
    ) : List<DailyQuoteResponse>
}
