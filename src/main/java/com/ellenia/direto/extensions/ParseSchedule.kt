package com.ellenia.direto.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

const val SCHEDULE_FORMAT = "yyyy-MM-dd HH:mm"

// Reads a schedule picked as "yyyy-MM-dd HH:mm" into this calendar; null when unreadable
fun Calendar.parseSchedule(value: String): Calendar? {
    val date = try {
        SimpleDateFormat(SCHEDULE_FORMAT, Locale.US).apply { isLenient = false }.parse(value)
    } catch (e: ParseException) {
        null
    } ?: return null

    timeInMillis = date.time
    return this
}
