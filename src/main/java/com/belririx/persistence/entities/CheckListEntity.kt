/*
 * Room entity for one row of the "checklist" table, keyed by a string id the caller supplies.
 */
package com.belririx.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * userId defaults to null so rows can be built without an owner; the four Boolean flags are stored
 * as 0/1 integers.
 */
@Entity(tableName = "checklist")
data class CheckListEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "user_id") val userId: String? = null,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "isCompleted") val isCompleted: Boolean,
    @ColumnInfo(name = "isVisible") val isVisible: Boolean,
    @ColumnInfo(name = "isDeleted") val isDeleted: Boolean,
    @ColumnInfo(name = "isDefault") val isDefault: Boolean
)
