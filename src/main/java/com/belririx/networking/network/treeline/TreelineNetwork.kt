/*
 * Wraps TreelineApi so that each call goes to the configured Treeline server and its result comes
 * back as a NetworkResponse. Every method joins appConfiguration.treelineServerBaseUrl with one of
 * the endpoint path constants. It then passes that full address to the matching TreelineApi method
 * inside performRequest, which comes from RequestExecutor. The base URL is read on every call, so
 * a changed configuration value applies to the next request.
 */
package com.belririx.networking.network.treeline

import com.belririx.core.config.AppConfiguration
import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import com.belririx.networking.model.request.CheckExistingAccountRequest
import com.belririx.networking.model.request.ClaimFreeArticleRequest
import com.belririx.networking.model.request.GetClaimedFreeArticlesRequest
import com.belririx.networking.model.request.ClaimedFreeArticlesResponse
import com.belririx.networking.model.request.SubscriptionPurchaseRequest
import com.belririx.networking.model.response.CheckExistingAccountResponse
import com.belririx.networking.model.response.SubscriptionPurchaseResponse

/**
 * Each path starts with a slash and is appended directly to the base URL. A base ending in a slash
 * therefore gives a doubled slash, as in base//claimed-articles/claim.
 */
private const val CLAIM_FREE_ARTICLE_ENDPOINT = "/claimed-articles/claim"
private const val EXISTING_ACCOUNT_CHECK_REQUEST_ENDPOINT = "/subscription/customer"
private const val GET_CLAIMED_FREE_ARTICLES_ENDPOINT = "/claimed-articles/list"
private const val SUBSCRIPTION_PUSH_REQUEST_ENDPOINT = "/subscription/google/order"

class TreelineNetwork(
    private val treelineApi: TreelineApi,
    private val appConfiguration: AppConfiguration
) : RequestExecutor {

    suspend fun pushSubscriptionPurchaseData(
        subscriptionPurchaseRequest: SubscriptionPurchaseRequest
    ): NetworkResponse<SubscriptionPurchaseResponse> {
        // The API call is passed as a lambda, so it runs inside performRequest, which produces the
        // NetworkResponse.
        return performRequest {
            treelineApi.pushSubscriptionPurchaseData(
                url = "${appConfiguration.treelineServerBaseUrl}$SUBSCRIPTION_PUSH_REQUEST_ENDPOINT",
                subscriptionPurchaseRequest = subscriptionPurchaseRequest
            )
        }
    }

    suspend fun checkExistingAccount(
        checkExistingAccountRequest: CheckExistingAccountRequest
    ): NetworkResponse<CheckExistingAccountResponse> {
        return performRequest {
            treelineApi.checkExistingAccount(
                url = "${appConfiguration.treelineServerBaseUrl}$EXISTING_ACCOUNT_CHECK_REQUEST_ENDPOINT",
                checkExistingAccountRequest = checkExistingAccountRequest
            )
        }
    }

    /**
     * Typed Unit because TreelineApi.claimFreeArticle declares no response body.
     */
    suspend fun claimFreeArticle(
        claimFreeArticleRequest: ClaimFreeArticleRequest
    ): NetworkResponse<Unit> {
        return performRequest {
            treelineApi.claimFreeArticle(
                url = "${appConfiguration.treelineServerBaseUrl}$CLAIM_FREE_ARTICLE_ENDPOINT",
                claimFreeArticleRequest = claimFreeArticleRequest
            )
        }
    }

    suspend fun getClaimedFreeArticles(
        getClaimedFreeArticlesRequest: GetClaimedFreeArticlesRequest
    ): NetworkResponse<ClaimedFreeArticlesResponse> {
        return performRequest {
            // Only deviceId is taken from the request object, and it goes to the API's userId
            // argument.
            treelineApi.getClaimedFreeArticles(
                url = "${appConfiguration.treelineServerBaseUrl}$GET_CLAIMED_FREE_ARTICLES_ENDPOINT",
                userId = getClaimedFreeArticlesRequest.deviceId
            )
        }
    }
}
