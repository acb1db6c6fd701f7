/*
 * Sealed result of an anniversary check: either an anniversary carrying its type, one already
 * shown, or none, so a `when` over it can cover every case.
 */
package com.belririx.data.model

sealed class SobrietyAnniversaryCheckResult {

    data class Anniversary(
        val type: AnniversaryType
    ) : SobrietyAnniversaryCheckResult()

    object AnniversaryAlreadyShown : SobrietyAnniversaryCheckResult()
    object NotAnAnniversary : SobrietyAnniversaryCheckResult()
}
