/*
 * Bridges a remote issue source and a local store, with the local store feeding every observable
 * read. Remote results are converted to entities using the configured server base URL and inserted
 * locally, so the local flows then emit them as IssueData. Only loadAndEmitIssues and
 * getLatestIssue reach the network; the other methods only observe local data.
 */
package com.belririx.data.repository

import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.data.mapper.mapToIssueData
import com.belririx.data.mapper.responsemapper.mapToIssue
import com.belririx.data.mapper.responsemapper.mapToIssueEntity
import com.belririx.data.model.IssueData
import com.belririx.networking.datasource.IssueRemoteDataSource
import com.belririx.persistence.datasource.IssueLocalDataSource
import com.belririx.persistence.entities.yearFromText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class DefaultIssueRepository(
    private val issueLocalDataSource: IssueLocalDataSource,
    private val issueRemoteDataSource: IssueRemoteDataSource,
    private val appConfiguration: AppConfiguration
) : IssueRepository {

    override suspend fun getLocalLatestIssue(): Flow<IssueData?> {
        // The latest issue is the one with the greatest year; an empty list yields null
        return issueLocalDataSource.getLocalIssues()
            .map { it.maxByOrNull { issue -> issue.yearFromText }?.mapToIssueData() }
    }

    override suspend fun getLocalIssues(): Flow<List<IssueData>> {
        return issueLocalDataSource.getLocalIssues().map { it.map { issue -> issue.mapToIssueData() } }
    }

    /**
     * A failed fetch is dropped without storing or reporting anything, so callers see new issues
     * only through the local flows.
     */
    override suspend fun loadAndEmitIssues(page: Int) {
        when (val issueOutcome = issueRemoteDataSource.getIssues(page)) {
            is Outcome.Error -> Unit
            is Outcome.Success -> issueLocalDataSource.insert(
                issueOutcome.value.map {
                    it.mapToIssueEntity(appConfiguration.serverBaseUrl)
                }
            )
        }
    }

    override suspend fun getLocalIssueById(issueId: String): Flow<IssueData> {
        // Null mapping results are skipped rather than emitted.
        return issueLocalDataSource.getLocalIssueById(issueId).mapNotNull { it.mapToIssueData() }
    }

    /**
     * On success the response is stored first, then returned as mapped directly from the response
     * rather than reread from the store; an error passes through unchanged.
     */
    override suspend fun getLatestIssue(): Outcome<List<IssueData>> {
        return when (val issueOutcome = issueRemoteDataSource.getLatestIssue()) {
            is Outcome.Error -> issueOutcome
            is Outcome.Success -> {
                issueLocalDataSource.insert(
                    issueOutcome.value.map { it.mapToIssueEntity(appConfiguration.serverBaseUrl) }
                ).run {
                    // This return exits getLatestIssue itself, and the result of insert is not
                    // used.
                    return Outcome.Success(issueOutcome.value.map { it.mapToIssue(appConfiguration.serverBaseUrl) })
                }
            }
        }
    }
}
