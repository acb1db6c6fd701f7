/*
 * Keeps sobriety calculator data in the database through its DAO and keeps one small value outside
 * it in SharedPreferences. Database access is suspend; the preference property is read and written
 * synchronously.
 */
package com.belririx.persistence.datasource

import android.content.SharedPreferences
import com.belririx.persistence.dao.SobrietyCalculatorDao
import com.belririx.persistence.entities.SobrietyCalculatorEntity
import javax.inject.Inject

/**
 * Preference key under which sobrietyAnniversaryYearShown is stored.
 */
private const val SOBRIETY_ANNIVERSARY_YEAR_SHOWN_KEY = "sobriety_anniversary_year_shown"

class SobrietyCalculatorLocalDataSource @Inject constructor(
    private val sobrietyCalculatorDao: SobrietyCalculatorDao,
    private val sharedPreferences: SharedPreferences
) {
    suspend fun getSobrietyCalculatorData(): SobrietyCalculatorEntity? {
        return sobrietyCalculatorDao.getSobrietyCalculatorData()
    }

    suspend fun insertSobrietyCalculatorData(sobrietyCalculatorEntity: SobrietyCalculatorEntity) {
        sobrietyCalculatorDao.insertSobrietyCalculatorData(sobrietyCalculatorEntity)
    }

    /**
     * Returns 0F when nothing was ever stored; after setting 1F, a later read returns 1F.
     */
    var sobrietyAnniversaryYearShown: Float
        get() = sharedPreferences.getFloat(SOBRIETY_ANNIVERSARY_YEAR_SHOWN_KEY, 0F)
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read right after the set already sees the new value.
            sharedPreferences.edit().putFloat(SOBRIETY_ANNIVERSARY_YEAR_SHOWN_KEY, value).apply()
        }
}
