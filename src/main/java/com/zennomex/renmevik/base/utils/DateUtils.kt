/*
 * Formats, parses and compares dates given as Date objects, millisecond counts or pattern strings.
 * format, now and getNow pin the zone to TIMEZONE through defTimeZon. getStringByFormat(Long),
 * getSecondByString and the string offset helpers use SimpleDateFormat's default zone instead, so
 * text written by one group can read back shifted by the other. The comparison helpers read the
 * clock on each call and return whole minutes, days or calendar-field differences. Each call
 * builds its own formatter or calendar.
 */
package com.zennomex.renmevik.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateUtils {
    /**
     * These pattern fields are public vars, so reassigning datePattern changes the default output
     * of format, getStringByFormat(Long) and getSecondByString for every caller.
     */
    var FORMAT_SHORT: String = "yyyy-MM-dd"
    var datePattern: String = "yyyy-MM-dd HH:mm:ss"
    var FORMAT_LONG_NEW: String = "yyyy-MM-dd HH:mm"
    var FORMAT_FULL: String = "yyyy-MM-dd HH:mm:ss.S"
    var FORMAT_SHORT_CN_MINI: String = "MM月dd日 HH:mm"
    var FORMAT_SHORT_CN: String = "yyyy年MM月dd日"
    var FORMAT_LONG_CN: String = "yyyy年MM月dd日 HH时mm分ss秒"
    var FORMAT_FULL_CN: String = "yyyy年MM月dd日 HH时mm分ss秒sss毫秒"
    var FORMAT_SPEFULL_CN: String = "yyyy年MM月dd日 HH:mm"
    val TIMEZONE = "Asia/Shanghai"

    /**
     * 获取当前时间字符串
     */
    val now: String
        get() = format(Date())

    /**
     * The zone is looked up again on every access, and TimeZone.getTimeZone falls back to GMT for
     * an id it does not recognise.
     */
    val defTimeZon: TimeZone
        get() {
            val tz = TimeZone.getTimeZone(TIMEZONE)
            return tz
        }

    /**
     * 按指定格式获取当前时间字符串
     *
     * @param format 格式
     * @return String
     */
    fun getNow(format: String): String {
        return format(Date(), format)
    }

    /**
     * JvmOverloads gives Java callers a format(Date) that uses datePattern.
     */
    @JvmOverloads
    fun format(date: Date?, pattern: String = datePattern): String {
        // A null date yields the empty string rather than throwing.
        var returnValue = ""
        if (date != null) {
            // A fresh SimpleDateFormat is built per call, so no formatter is shared between
            // threads; an invalid pattern throws IllegalArgumentException.
            val df = SimpleDateFormat(pattern)
            df.timeZone = DateUtils.defTimeZon
            returnValue = df.format(date)
        }
        return returnValue
    }

    fun dateToLong(date: Date): Long {
        return date.time
    }

    /**
     * 获取系统当前时间,包含时分秒
     */
    val curTime: Long
        /**
         * JvmName renames this getter to curTimeMillis so it does not clash on the JVM with the
         * explicit getCurTime function below.
         */
        @JvmName("curTimeMillis") get() = Calendar.getInstance().timeInMillis

    fun getCurTime(): Long = curTime

    /**
     * 根据毫秒数,构造自定格式的日期字符串
     */
    fun getStringByFormat(milliseconds: Long, pattern: String = datePattern): String {
        val dateFormat = SimpleDateFormat(
            pattern, Locale
                .getDefault()
        )
        // The Long is accepted as a Number of epoch milliseconds and rendered in the default zone,
        // not TIMEZONE.
        return dateFormat.format(milliseconds)
    }

    /**
     * Shifts the current moment by offset units of calendarField, e.g. Calendar.DATE with -1 gives
     * this same time yesterday in milliseconds.
     */
    fun getCurrentDateByOffset(calendarField: Int, offset: Int): Long {
        val c = GregorianCalendar()
        c.add(calendarField, offset)
        return c.time.time
    }

    /**
     * 比较时间
     *
     * @return 差值：分钟数
     */
    fun compareTime(milliseconds: Long): Int {
        // The result is positive when milliseconds lies in the past, and the Long division
        // truncates, so a time 119 seconds ago gives 1.
        return ((Calendar.getInstance().timeInMillis - milliseconds) / (1000 * 60)).toInt()
    }

    /**
     * 比较时间,获取天数
     */
    fun compareTimeForDay(milliseconds: Long): Int {
        // abs drops the direction, and whole 24-hour spans are counted rather than calendar dates,
        // so 30 hours either way gives 1.
        return abs(
            (Calendar.getInstance().timeInMillis - milliseconds) / (1000 * 60 * 60 * 24)
        ).toInt()
    }

    fun getSecondByString(data: String, pattern: String = datePattern): Long {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // A string that does not match the pattern makes parse throw ParseException, which is not
        // caught here.
        val pDate: Date = dateFormat.parse(data)
        return pDate.time
    }

    /**
     * 获取所给日期字符串按指定字段偏移后的日期字符串
     *
     * @param strDate
     * @param calendarField (Calendar.DATE Calendar.MONTH Calendar.YEAR)
     */
    fun getStringByOffset(strDate: String, format: String, calendarField: Int, offset: Int): String? {
        // Stays null when strDate does not parse with format.
        var time: String? = null
        try {
            val c = GregorianCalendar()
            val formater = SimpleDateFormat(format)
            val date = formater.parse(strDate)
            c.time = date
            // add clamps the day to the new month's length, e.g. "2023-01-31" with MONTH +1
            // becomes "2023-02-28".
            c.add(calendarField, offset)
            time = formater.format(c.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return time
    }

    fun getStringByFormat(strDate: String, format: String, changeFormat: String): String? {
        var time: String? = null
        try {
            val c = GregorianCalendar()
            val formater = SimpleDateFormat(format)
            val date = formater.parse(strDate)
            c.time = date
            val formatter = SimpleDateFormat(changeFormat)
            time = formatter.format(c.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * 获取两个毫秒数之间相差的天数
     *
     * @param milliseconds1
     * @param milliseconds2
     */
    fun getOffectDay(milliseconds1: Long, milliseconds2: Long): Int {
        // Compares calendar dates in the default zone and ignores the time of day; a positive
        // result means milliseconds1 falls later.
        var millSeconds1 = milliseconds1
        var millSeconds2 = milliseconds2
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = millSeconds1
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = millSeconds2
        millSeconds1 = calendar1.get(Calendar.YEAR).toLong()
        millSeconds2 = calendar2.get(Calendar.YEAR).toLong()
        val day1 = calendar1.get(Calendar.DAY_OF_YEAR)
        val day2 = calendar2.get(Calendar.DAY_OF_YEAR)
        // When milliseconds1 is in a later year, the length of calendar2's year is added once. For
        // example, 2024-01-02 (day 2) against 2023-12-31 (day 365) gives 2 - 365 + 365 = 2.
        if (millSeconds1 - millSeconds2 > 0) {
            return (day1 - day2 + calendar2.getActualMaximum(Calendar.DAY_OF_YEAR)).toInt()
        } else if (millSeconds1 - millSeconds2 < 0) {
            // When milliseconds1 is in an earlier year, the length of calendar1's year is
            // subtracted. For example, 2023-12-31 against 2024-01-02 gives 365 - 2 - 365 = -2.
            return (day1 - day2 - calendar1.getActualMaximum(Calendar.DAY_OF_YEAR)).toInt()
        } else {
            return (day1 - day2).toInt()
        }
    }

    /**
     * 获取两个毫秒数之间相差的月数
     */
    fun getOffsetMonth(milliseconds1: Long, milliseconds2: Long): Int {
        var millSeconds1 = milliseconds1
        var millSeconds2 = milliseconds2
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = millSeconds1
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = millSeconds2
        millSeconds1 = calendar1.get(Calendar.YEAR).toLong()
        millSeconds2 = calendar2.get(Calendar.YEAR).toLong()
        val month1 = calendar1.get(Calendar.MONTH)
        val month2 = calendar2.get(Calendar.MONTH)
        // MONTH 从 0 开始, 一年的月数为最大值 + 1
        if (millSeconds1 - millSeconds2 > 0) {
            // For example, January 2024 (0) against November 2023 (10) gives 0 - 10 + 11 + 1 = 2.
            return (month1 - month2 + calendar2.getActualMaximum(Calendar.MONTH) + 1).toInt()
        } else if (millSeconds1 - millSeconds2 < 0) {
            return (month1 - month2 - calendar1.getActualMaximum(Calendar.MONTH) - 1).toInt()
        } else {
            return (month1 - month2).toInt()
        }
    }

    //输入秒数转换成时分秒
    fun getStringByDuration(int: Long): String {

        var stringBuilder: StringBuilder = StringBuilder()
        // For example, 3725 seconds gives 1 hour, a remainder of 125, then 2 minutes and 5
        // seconds, producing "1时2分5秒".
        val hours = int / (60 * 60)
        var orignal = int % (60 * 60)

        if (hours > 0) {
            stringBuilder.append(hours)
            stringBuilder.append("时")
        }


        val minutes = orignal / 60
        orignal %= 60
        if (minutes > 0) {
            stringBuilder.append(minutes)
            stringBuilder.append("分")
        }
        val second = orignal
        // For non-negative input this always holds, so seconds are appended even when zero, e.g.
        // 3600 gives "1时0秒".
        if (second >= 0) {
            stringBuilder.append(second)
            stringBuilder.append("秒")
        }
        return stringBuilder.toString()
    }


}
