/*
 * Models anniversary milestones as two fixed periods plus a count of whole years.
 */
package com.belririx.data.model

sealed class AnniversaryType {
    object NinetyDays : AnniversaryType()
    object SixMonths : AnniversaryType()
    data class Years(
        val count: Int,
    ) : AnniversaryType()

    /**
     * Years(3) gives 3.0, and the sealed hierarchy lets the when cover every case with no else
     * branch.
     */
    val yearEquivalent: Float
        get() = when (this) {
            is NinetyDays -> 0.25f
            is SixMonths -> 0.5f
            is Years -> count.toFloat()
        }
}
