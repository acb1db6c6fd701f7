/*
 * Room entity mapping one row of "article_table", keyed by an integer id the caller supplies,
 * since autoGenerate is not set. Most columns are nullable strings, while readingTime, duration
 * and isBookmarked are non-null, so Room declares those columns NOT NULL.
 */
package com.belririx.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores isBookmarked as a 0/1 integer column; pubDate, readingTime and duration are text, so
 * SQL ordering on them compares strings, not dates or numbers.
 */
@Entity(tableName = "article_table")
data class ArticleEntity(

    @PrimaryKey
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "userId") val userId: String?,
    @ColumnInfo(name = "magazineIssueId") val magazineIssueId: String?,
    @ColumnInfo(name = "fieldFlashLine") val fieldFlashLine: String?,
    @ColumnInfo(name = "fieldInEveryIssue") val fieldInEveryIssue: String?,
    @ColumnInfo(name = "flagId") val flagId: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "subtitle") val subtitle: String?,
    @ColumnInfo(name = "section") val section: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "pubDate") val pubDate: String?,
    @ColumnInfo(name = "imageUrl") val imageUrl: String?,
    @ColumnInfo(name = "readingTime") val readingTime: String,
    @ColumnInfo(name = "author") val author: String?,
    @ColumnInfo(name = "authorCity") val authorCity: String?,
    @ColumnInfo(name = "authorState") val authorState: String?,
    @ColumnInfo(name = "duration") val duration: String,
    @ColumnInfo(name = "isBookmarked") val isBookmarked: Boolean,
    @ColumnInfo(name = "audio") val audio: String?
)
