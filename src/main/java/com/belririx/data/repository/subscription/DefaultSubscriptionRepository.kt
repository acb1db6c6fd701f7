/*
 * Delegates both subscription calls to TreelineRemoteDataSource and hands back its Outcome as it
 * is. There is no caching, mapping or error handling here, so a failure from the data source
 * reaches the caller as the same Error.
 */
package com.belririx.data.repository.subscription

import com.belririx.core.Outcome
import com.belririx.networking.datasource.TreelineRemoteDataSource
import com.belririx.networking.model.request.CheckExistingAccountRequest
import com.belririx.networking.model.request.SubscriptionPurchaseRequest
import com.belririx.networking.model.response.CheckExistingAccountResponse
import com.belririx.networking.model.response.SubscriptionPurchaseResponse

class DefaultSubscriptionRepository(
    private val treelineRemoteDataSource: TreelineRemoteDataSource
): SubscriptionRepository {

    override suspend fun pushSubscriptionPurchaseData(subscriptionPurchaseRequest: SubscriptionPurchaseRequest): Outcome<SubscriptionPurchaseResponse> =
        treelineRemoteDataSource.pushSubscriptionPurchaseData(subscriptionPurchaseRequest)

    /**
     * The request goes straight to the data source, and its response model is returned without
     * inspection.
     */
    override suspend fun checkExistingAccount(checkExistingAccountRequest: CheckExistingAccountRequest): Outcome<CheckExistingAccountResponse> =
        treelineRemoteDataSource.checkExistingAccount(checkExistingAccountRequest)
}
