/*
 * Date helpers that list a month's days and check a picked day, using shared China-locale
 * formatters.
 */
package com.lorvivan.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    val yearMonthFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    /**
     * Non-lenient parsing, so "2024-02-30" is rejected instead of rolling over into March.
     */
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { isLenient = false }

    /**
     * 日期（yyyy-MM 开头）所在月份的每一天：1..月末
     */
    fun getMonthDays(date: String): MutableList<Int> {
        // Only the leading yyyy-MM is parsed, so "2024-02-15" gives February 2024 and the list
        // 1..29; text that does not start that way throws.
        val month = Calendar.getInstance().apply { time = yearMonthFormat.parse(date)!! }
        return (1..month.getActualMaximum(Calendar.DAY_OF_MONTH)).toMutableList()
    }

    /**
     * 无效日期：不是 yyyy-MM-dd 的真实日期，或在今天之后
     */
    fun isInvalidDate(date: String): Boolean {
        val day = try {
            dayFormat.parse(date)
        } catch (e: ParseException) {
            return true
        }
        // The parsed day falls at midnight, so today is not after now and counts as valid; only
        // later days are invalid.
        return day!!.after(Date())
    }
}
