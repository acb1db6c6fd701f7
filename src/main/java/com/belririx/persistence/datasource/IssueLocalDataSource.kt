/*
 * Exposes stored magazine issues as Flows and inserts batches of them through IssueDao.
 */
package com.belririx.persistence.datasource

import com.belririx.persistence.dao.IssueDao
import com.belririx.persistence.entities.IssueEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class IssueLocalDataSource @Inject constructor(private val issueDao: IssueDao)  {

    suspend fun insert(issueEntities: List<IssueEntity>) {
        issueDao.insert(issueEntities)
    }

    /**
     * distinctUntilChanged drops a new emission that equals the previous one by
     * IssueEntity.equals, so collectors are not re-notified when a table invalidation leaves the
     * data the same.
     */
    fun getLocalIssueById(issueId: String): Flow<IssueEntity> = issueDao.getLocalIssueById(issueId).distinctUntilChanged()
    fun getLocalIssues(): Flow<List<IssueEntity>> = issueDao.getLocalIssues().distinctUntilChanged()
}
