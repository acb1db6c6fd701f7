package com.belririx.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * yearFromText reads the last four characters of dateText, so the year must end that text.
 */
@Entity(tableName = "issue_table")
data class IssueEntity(
    @PrimaryKey val id: String,
    val imageUrl: String,
    val backgroundImageUrl: String,
    val title: String,
    val dateText: String,
    val contentText: String
)
