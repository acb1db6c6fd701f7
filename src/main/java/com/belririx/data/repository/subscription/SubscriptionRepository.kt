/*
 * Declares the subscription contract: sending purchase data and checking for an existing account.
 * Each call takes its own request model and returns the matching response model wrapped in
 * Outcome, so callers handle success and failure through one type.
 */
package com.belririx.data.repository.subscription

import com.belririx.core.Outcome
import com.belririx.networking.model.request.CheckExistingAccountRequest
import com.belririx.networking.model.request.SubscriptionPurchaseRequest
import com.belririx.networking.model.response.CheckExistingAccountResponse
import com.belririx.networking.model.response.SubscriptionPurchaseResponse

interface SubscriptionRepository {

    suspend fun pushSubscriptionPurchaseData(subscriptionPurchaseRequest: SubscriptionPurchaseRequest): Outcome<SubscriptionPurchaseResponse>

    suspend fun checkExistingAccount(checkExistingAccountRequest: CheckExistingAccountRequest): Outcome<CheckExistingAccountResponse>
}
