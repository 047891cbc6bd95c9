/*
 * Turns two time texts into Dates and compares their year and day of year in the phone's default
 * time zone.
 */
package com.welratec.common.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date comparisons on the phone's calendar. */
object DateFormatUtil {

    /**
     * Whether two times fall on the same day. Each is a time in milliseconds as text, or a date
     * "yyyy-MM-dd" (a time of day may follow); false when either is neither.
     */
    @JvmStatic
    fun isSameData(time1: String, time2: String): Boolean {
        val date1 = toDate(time1) ?: return false
        val date2 = toDate(time2) ?: return false
        val c1 = Calendar.getInstance().apply { time = date1 }
        val c2 = Calendar.getInstance().apply { time = date2 }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    private fun toDate(text: String): Date? {
        val value = text.trim()
        // Digits-only text is taken as epoch milliseconds first, so a date written with no dashes
        // is read as a millisecond count, not as yyyy-MM-dd.
        value.toLongOrNull()?.let { return Date(it) }
        // With a ParsePosition, parse returns null instead of throwing on failure, and it ignores
        // any text after the date, such as a time of day.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value, ParsePosition(0))
    }
}
