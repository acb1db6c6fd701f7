/*
 * Room row caching one sobriety calculation, with every figure stored as a string.
 */
package com.belririx.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belririx.core.utils.emptyString

/**
 * userId is the primary key, so each user has at most one row.
 */
@Entity(tableName = "sobriety_calculator_table")
data class SobrietyCalculatorEntity(
    @PrimaryKey val userId: String = emptyString(),
    val selectedDate: String,
    val years: String,
    val months: String,
    val days: String,
    val daysInTotal: String
)
