/*
 * Declares the sobriety calculator contract: stored calculator data is read and inserted, and
 * calendar picks are pushed into and observed through a flow. Anniversary checks pair with
 * setSobrietyAnniversaryShown, which records a shown anniversary so later checks report it as
 * already shown.
 */
package com.belririx.data.repository

import com.belririx.data.model.AnniversaryType
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.model.SobrietyCalculator
import kotlinx.coroutines.flow.Flow

interface SobrietyCalculatorRepository {

    suspend fun getSobrietyCalculatorData(): SobrietyCalculator?

    suspend fun insertSobrietyCalculatorData(
        selectedDate: String,
        years: String,
        months: String,
        days: String,
        daysInTotal: String
    )

    suspend fun emitSobrietyCalendarValues(year: Int, month: Int, day: Int)

    suspend fun getSobrietyCalendarValues(): Flow<Triple<Int, Int, Int>?>

    suspend fun checkSobrietyAnniversary(): SobrietyAnniversaryCheckResult

    fun setSobrietyAnniversaryShown(anniversaryType: AnniversaryType)
}
