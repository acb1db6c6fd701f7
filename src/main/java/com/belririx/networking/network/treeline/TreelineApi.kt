/*
 * Declares the Retrofit calls to the Treeline server for subscription purchases, existing-account
 * checks and claimed free articles. Every call takes its full address through @Url instead of a
 * path relative to the Retrofit base URL, so callers must build it. Each is a suspend function
 * that returns the decoded response body, except the article claim, which returns none.
 */
package com.belririx.networking.network.treeline

import com.belririx.networking.model.request.CheckExistingAccountRequest
import com.belririx.networking.model.request.ClaimFreeArticleRequest
import com.belririx.networking.model.request.ClaimedFreeArticlesResponse
import com.belririx.networking.model.request.SubscriptionPurchaseRequest
import com.belririx.networking.model.response.CheckExistingAccountResponse
import com.belririx.networking.model.response.SubscriptionPurchaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TreelineApi {
    @POST
    suspend fun pushSubscriptionPurchaseData(
        @Url url: String,
        @Body subscriptionPurchaseRequest: SubscriptionPurchaseRequest
    ): SubscriptionPurchaseResponse

    @POST
    suspend fun checkExistingAccount(
        @Url url: String,
        @Body checkExistingAccountRequest: CheckExistingAccountRequest
    ): CheckExistingAccountResponse

    @POST
    suspend fun claimFreeArticle(
        @Url url: String,
        @Body claimFreeArticleRequest: ClaimFreeArticleRequest
    )

    /**
     * The userId argument is sent as the deviceId query parameter, so a value of abc adds
     * ?deviceId=abc to the given url.
     */
    @GET
    suspend fun getClaimedFreeArticles(
        @Url url: String,
        @Query("deviceId") userId: String
    ): ClaimedFreeArticlesResponse
}
