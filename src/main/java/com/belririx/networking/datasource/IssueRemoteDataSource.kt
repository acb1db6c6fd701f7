/*
 * Maps issue network calls onto Outcome values: success data is returned unchanged as
 * Outcome.Success, and errors go through toOutcome. Neither method keeps state, so they can be
 * called in any order.
 */
package com.belririx.networking.datasource

import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.model.response.IssueResponse
import com.belririx.networking.network.latestissue.IssueNetwork
import com.belririx.networking.toOutcome

class IssueRemoteDataSource(
    private val issueNetwork: IssueNetwork
) {
    suspend fun getIssues(page: Int): Outcome<List<IssueResponse>> {
        return when(val response = issueNetwork.getIssues(page)) {
            is NetworkResponse.Success -> {
                Outcome.Success(response.data)
            }
            is NetworkResponse.Error -> {
                response.toOutcome()
            }
        }
    }

    /**
     * Takes no page argument and still returns a list, using the same mapping as getIssues.
     */
    suspend fun getLatestIssue(): Outcome<List<IssueResponse>> {
        return when(val response = issueNetwork.getLatestIssue()) {
            is NetworkResponse.Success -> {
                Outcome.Success(response.data)
            }
            is NetworkResponse.Error -> {
                response.toOutcome()
            }
        }
    }
}
