/*
 * Answers whether a stored or given date string falls on today. The two first-of-day checks read a
 * date string from SpUtils and are true unless it parses as today. isToday parses with the chosen
 * pattern and compares the calendar year and day of year with now, in the device's default time
 * zone.
 */
package com.welratec.common.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Day checks for the once-a-day flows, against the dates the flows store in SpUtils. */
object TimeUtils {

    /** The format the day flows store their last date in ("lastLoginTimeSign", ...). */
    private const val DAY = "yyyy-MM-dd"

    /**
     * Whether today's fate has not been shown yet today: "lastLoginTimeTodayFate", written when
     * it is shown, holds another day or nothing.
     */
    @JvmStatic
    fun isTodayFirstTodayFate(): Boolean = !isStoredToday("lastLoginTimeTodayFate")

    /**
     * Whether the first-open-of-the-day flow (sign-in for men, avatar and verification checks
     * for women) has not run yet today: "lastLoginTimeSign" holds another day or nothing.
     */
    @JvmStatic
    fun isTodayFirstSignOrHead(): Boolean = !isStoredToday("lastLoginTimeSign")

    /**
     * Whether [time] falls on today. [type] 1 reads it as "yyyy-MM-dd", 2 as
     * "yyyy-MM-dd HH:mm:ss"; anything after the pattern (milliseconds, a zone) is ignored. False
     * for an empty or unreadable time.
     */
    @JvmStatic
    @JvmOverloads
    fun isToday(time: String, type: Int = 1): Boolean {
        val pattern = if (type == 2) "yyyy-MM-dd HH:mm:ss" else DAY
        // Parsing with a ParsePosition returns null instead of throwing and stops at the end of
        // the pattern, which is why trailing text is ignored.
        val date = SimpleDateFormat(pattern, Locale.US).parse(time.trim(), ParsePosition(0)) ?: return false
        return sameDay(date, Date())
    }

    private fun isStoredToday(key: String): Boolean {
        val last = SpUtils.getString(key, "") ?: ""
        return last.isNotEmpty() && isToday(last, 1)
    }

    private fun sameDay(a: Date, b: Date): Boolean {
        val c1 = Calendar.getInstance().apply { time = a }
        val c2 = Calendar.getInstance().apply { time = b }
        // Year and day of year together, so the same date a year apart counts as a different day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }
}
