/*
 * Room access to the article table, with Flow queries for all articles, one issue, one id and a
 * user's bookmarks. smartInsert upserts a batch: each entity is first inserted with IGNORE. Only
 * when its key is already stored is the stored row read and overwritten with a merge that keeps
 * bookmark, owner and issue. Other writes insert plainly, update a row, or clear one user's
 * bookmarks.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.belririx.persistence.entities.ArticleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleDao {

    @Transaction
    suspend fun smartInsert(articleEntities: List<ArticleEntity>) {
        articleEntities.forEach { entity ->
            val id = safeInsert(entity)
            // An IGNORE insert returns -1 when a row with the same key already exists, which sends
            // that entity to the merge path.
            if (id == -1L) {
                val existingItem = getSingleArticleById(entity.id)
                // If no stored row is found, the entity is skipped. A bookmark, its owner and the
                // issue, from either copy, are kept.
                existingItem?.let {
                    // For example, an incoming isBookmarked=false and userId=null against a stored
                    // true and "u1" gives true and "u1".
                    update(entity.copy(
                        isBookmarked = entity.isBookmarked || existingItem.isBookmarked,
                        userId = entity.userId ?: existingItem.userId,
                        magazineIssueId = entity.magazineIssueId ?: existingItem.magazineIssueId,
                    ))
                }
            }
        }
    }

    @Query("SELECT * FROM article_table")
    fun getLocalArticles(): Flow<List<ArticleEntity>>

    @Query("SELECT * FROM article_table WHERE magazineIssueId = :magazineIssueId")
    fun getIndividualIssueArticles(magazineIssueId : String): Flow<List<ArticleEntity>>

    @Query("SELECT * FROM article_table WHERE id = :articleId LIMIT 1")
    fun getArticleById(articleId: String): Flow<ArticleEntity>

    @Query("SELECT * FROM article_table WHERE id = :articleId")
    suspend fun getSingleArticleById(articleId: Int): ArticleEntity?

    @Insert
    suspend fun insert(articleEntities: List<ArticleEntity>)

    @Insert
    suspend fun insert(articleEntity: ArticleEntity)

    @Update(onConflict = REPLACE)
    suspend fun update(articleEntity: ArticleEntity)

    @Insert(onConflict = IGNORE)
    suspend fun safeInsert(articleEntity: ArticleEntity): Long

    /**
     * Booleans are stored as integers, so isBookmarked = 1 selects bookmarked rows.
     */
    @Query("SELECT * from article_table WHERE userId = :userId AND isBookmarked = 1")
    fun getUserLocalArticles(userId : String): Flow<List<ArticleEntity>>

    /**
     * Clears the flags but keeps the article rows.
     */
    @Query("UPDATE article_table SET isBookmarked = 0 WHERE userId = :userId AND isBookmarked = 1")
    suspend fun removeUserBookmarkedArticles(userId : String)
}
