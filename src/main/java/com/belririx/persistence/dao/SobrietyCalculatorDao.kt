/*
 * Room access that stores sobriety calculator data and reads it back as a single row.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belririx.persistence.entities.SobrietyCalculatorEntity

@Dao
interface SobrietyCalculatorDao {
    /**
     * REPLACE overwrites the stored row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSobrietyCalculatorData(sobrietyCalculatorEntity: SobrietyCalculatorEntity)

    /**
     * Without ORDER BY, any one row may come back if several exist; returns null when the table is
     * empty.
     */
    @Query("SELECT * FROM sobriety_calculator_table LIMIT 1")
    suspend fun getSobrietyCalculatorData(): SobrietyCalculatorEntity?
}
