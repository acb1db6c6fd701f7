/*
 * Turns the suspending calls of TreelineNetwork into Outcome values for code above the networking
 * layer. Each method passes its request object straight to the matching network call and waits for
 * the NetworkResponse. It then maps Error through toOutcome, and maps Success into Outcome.Success
 * carrying the response data. The class holds no state besides the injected network, so its calls
 * need no particular order.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.model.request.CheckExistingAccountRequest
import com.belririx.networking.model.request.ClaimFreeArticleRequest
import com.belririx.networking.model.request.ClaimedFreeArticlesResponse
import com.belririx.networking.model.request.GetClaimedFreeArticlesRequest
import com.belririx.networking.model.request.SubscriptionPurchaseRequest
import com.belririx.networking.model.response.CheckExistingAccountResponse
import com.belririx.networking.model.response.SubscriptionPurchaseResponse
import com.belririx.networking.network.treeline.TreelineNetwork
import com.belririx.networking.toOutcome

/**
 * Holds only the injected TreelineNetwork, and nothing is cached between calls.
 */
class TreelineRemoteDataSource constructor(
    private val treelineNetwork: TreelineNetwork
) {

    suspend fun pushSubscriptionPurchaseData(
        subscriptionPurchaseRequest: SubscriptionPurchaseRequest
    ): Outcome<SubscriptionPurchaseResponse> {
        val response = treelineNetwork.pushSubscriptionPurchaseData(subscriptionPurchaseRequest)
        // The when has no else branch, so a new NetworkResponse subtype would stop this from
        // compiling instead of being silently dropped; every method below repeats this mapping.
        return when (response) {
            is NetworkResponse.Error -> response.toOutcome()
            is NetworkResponse.Success -> Outcome.Success(response.data)
        }
    }

    suspend fun checkExistingAccount(
        checkExistingAccountRequest: CheckExistingAccountRequest
    ): Outcome<CheckExistingAccountResponse> {
        val response = treelineNetwork.checkExistingAccount(checkExistingAccountRequest)
        return when (response) {
            is NetworkResponse.Error -> response.toOutcome()
            is NetworkResponse.Success -> Outcome.Success(response.data)
        }
    }

    /**
     * Success carries Unit, so callers learn only whether the claim succeeded, not any returned
     * details.
     */
    suspend fun claimFreeArticle(claimFreeArticleRequest: ClaimFreeArticleRequest): Outcome<Unit> {
        val response = treelineNetwork.claimFreeArticle(claimFreeArticleRequest)
        return when (response) {
            is NetworkResponse.Error -> response.toOutcome()
            is NetworkResponse.Success -> Outcome.Success(response.data)
        }
    }

    suspend fun getClaimedFreeArticles(getClaimedFreeArticlesRequest: GetClaimedFreeArticlesRequest): Outcome<ClaimedFreeArticlesResponse> {
        val response = treelineNetwork.getClaimedFreeArticles(getClaimedFreeArticlesRequest)
        return when (response) {
            is NetworkResponse.Error -> response.toOutcome()
            is NetworkResponse.Success -> Outcome.Success(response.data)
        }
    }
}
