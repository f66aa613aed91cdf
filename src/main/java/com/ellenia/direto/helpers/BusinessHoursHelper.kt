/*
 * Formats hours as one line per weekday with its shifts joined by commas; an empty list gives
 * null.
 */
package com.ellenia.direto.helpers

import com.ellenia.direto.model.BusinessHour

object BusinessHoursHelper {

    // One line per weekday: "Monday: 18:00 - 23:00, ..."
    fun formatHours(businessHours: List<BusinessHour>): String? = businessHours
        .joinToString("\n") { hour ->
            "${hour.weekday}: " + hour.shifts.orEmpty().joinToString(", ") { "${it.startPretty} - ${it.endPretty}" }
        }
        .ifEmpty { null }
}
