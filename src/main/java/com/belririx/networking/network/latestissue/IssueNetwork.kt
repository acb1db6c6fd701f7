/*
 * Wraps IssueApi so that both issue requests return a NetworkResponse, which
 * RequestExecutor.performRequest builds around each Retrofit call.
 */
package com.belririx.networking.network.latestissue

import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import com.belririx.networking.model.response.IssueResponse

class IssueNetwork(
    private val issueApi: IssueApi
): RequestExecutor {

    /**
     * The page value goes straight into the query parameter, with no range check here.
     */
    suspend fun getIssues(page: Int): NetworkResponse<List<IssueResponse>> {
        return performRequest { issueApi.getIssues(page) }
    }

    suspend fun getLatestIssue(): NetworkResponse<List<IssueResponse>> {
        return performRequest { issueApi.getLatestIssue() }
    }
}
