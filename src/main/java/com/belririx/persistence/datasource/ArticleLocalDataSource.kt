/*
 * Thin pass-through over ArticleDao that exposes suspend writes and Flow-based reads of article
 * rows, filtered by user, by issue or by id. It holds no state of its own; every call goes
 * straight to the DAO.
 */
package com.belririx.persistence.datasource

import com.belririx.persistence.dao.ArticleDao
import com.belririx.persistence.entities.ArticleEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ArticleLocalDataSource @Inject constructor(private val articleDao: ArticleDao) {
    suspend fun update(articleEntity: ArticleEntity) {
        articleDao.update(articleEntity)
    }

    /**
     * Batches go through the DAO's smartInsert while the single-article overload uses plain
     * insert, so the two overloads do not share one write path.
     */
    suspend fun insert(articleEntities: List<ArticleEntity>) {
        articleDao.smartInsert(articleEntities)
    }

    suspend fun insert(articleEntity: ArticleEntity) {
        articleDao.insert(articleEntity)
    }

    /**
     * Read methods are not suspend; they hand back the DAO's Flow, and the query runs only when a
     * caller collects it.
     */
    fun getLocalArticles(): Flow<List<ArticleEntity>> {
        return articleDao.getLocalArticles()
    }

    fun getUserLocalArticles(userId: String): Flow<List<ArticleEntity>>{
        return articleDao.getUserLocalArticles(userId)
    }
    fun getIndividualIssueArticles(magazineIssueId: String): Flow<List<ArticleEntity>>{
        return articleDao.getIndividualIssueArticles(magazineIssueId)
    }

    fun getArticleById(articleId: String): Flow<ArticleEntity> {
       return articleDao.getArticleById(articleId)
    }

    /**
     * Scoped by userId, so rows belonging to other users are left to the DAO's filter.
     */
    suspend fun removeUserBookmarkedArticles(userId: String) {
        articleDao.removeUserBookmarkedArticles(userId)
    }
}
