/*
 * Resets a checklist once per day by comparing its stored ISO timestamp with today, with both
 * truncated to midnight.
 */
package com.belririx.core.utils

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

object CheckListResetUtil {

    fun clearCheckListStateIfNeeded(
        checkListInitialisationDate: String?,
        onCheckListClear: (newCheckListInitialisationDate: String) -> Unit,
    ) {
        val checkListInitialisationLocalDateTime =
            checkListInitialisationDate?.let { LocalDateTime.parse(it).truncatedTo(ChronoUnit.DAYS) }
        val currentLocalDateTime = LocalDateTime.now().truncatedTo(ChronoUnit.DAYS)

        // A missing stamp or one from an earlier day fires the callback with today's midnight
        // timestamp, which LocalDateTime.parse can read back on the next check.
        if (checkListInitialisationLocalDateTime == null ||
            currentLocalDateTime.isAfter(checkListInitialisationLocalDateTime)
        ) {
            onCheckListClear(currentLocalDateTime.toString())
        }
    }
}
