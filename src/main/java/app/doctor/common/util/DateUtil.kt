/*
 * Calendar helpers: a lower bound at 1900, the current time, and shifting a date string by days.
 */
package app.doctor.common.util

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar

object DateUtil {
    fun getMinCalendar(): Calendar = Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) }

    val currentCalendar: Calendar get() = Calendar.getInstance()

    /** date is "yyyy-MM-dd HH:mm:ss"; the result is formatted with pattern. */
    fun addDays(date: String, days: Int, pattern: String): String =
        TimeUtils.date2String(Calendar.getInstance().apply {
            time = TimeUtils.string2Date(date)
            // add rolls over months and years; negative days go back.
            add(Calendar.DATE, days)
        }.time, pattern)
}
