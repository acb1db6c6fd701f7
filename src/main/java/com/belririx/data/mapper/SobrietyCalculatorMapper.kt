/*
 * Copies a stored sobriety calculation, with its date and computed totals, into the model.
 */
package com.belririx.data.mapper

import com.belririx.data.model.SobrietyCalculator
import com.belririx.persistence.entities.SobrietyCalculatorEntity

fun SobrietyCalculatorEntity.toSobrietyCalculator(): SobrietyCalculator {
    // The arguments are positional, so they must follow the SobrietyCalculator constructor order.
    return SobrietyCalculator(
        this.selectedDate,
        this.years,
        this.months,
        this.days,
        this.daysInTotal
    )
}
