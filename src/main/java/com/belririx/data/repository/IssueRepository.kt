/*
 * Declares issue access: a remote fetch wrapped in an Outcome, local reads exposed as flows, and a
 * paged load-and-emit call whose page defaults to zero.
 */
package com.belririx.data.repository

import com.belririx.core.Outcome
import com.belririx.data.model.IssueData
import kotlinx.coroutines.flow.Flow

interface IssueRepository {
    suspend fun getLatestIssue(): Outcome<List<IssueData>>

    suspend fun getLocalLatestIssue(): Flow<IssueData?>
    suspend fun getLocalIssues(): Flow<List<IssueData>>
    suspend fun getLocalIssueById(issueId: String): Flow<IssueData?>

    suspend fun loadAndEmitIssues(page: Int = 0)
}
