/*
 * Sobriety calculator state: a years, months and days breakdown, or Empty.
 */
package com.ixdetra.home.model

sealed interface SobrietyCalculatorState {
    data class Filled(
        val years: Int,
        val months: Int,
        val days: Int,
    ) : SobrietyCalculatorState

    object Empty : SobrietyCalculatorState
}
