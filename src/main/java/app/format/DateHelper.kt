/*
 * Date helpers that convert between Date, LocalDate and YearMonth, parse strings with
 * SimpleDateFormat, and turn dates into display text. Parsing and formatting catch their
 * exceptions, log them at debug level, and return null (or a dash) instead of throwing. The
 * relative formatters share one pattern: they choose a shorter pattern when isToday, isYesterday
 * or isTomorrow matches, then prefix the matching today, yesterday or tomorrow string from app
 * resources. Every call builds a fresh SimpleDateFormat, so the object keeps no formatter state
 * between calls.
 */
package app.format

import android.text.format.DateUtils
import android.util.Log
import app.ext.logTag
import cn.peltetro.rq.MyApplication
import com.peltetro.peltetro.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateHelper {

    /**
     * Calendar.add carries across month and year bounds, so the last day of a month plus 1 gives
     * the first day of the next month; a negative count moves back.
     */
    fun addDays(date: Date, days: Int): Date {
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, days)
        return cal.time
    }

    /**
     * Compares year and day-of-year in the device's default zone, so two instants a minute apart
     * on either side of local midnight differ, and the same day number in different years does not
     * match.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        val sameDay = cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
        return sameDay && sameYear
    }

    /**
     * Reads the instant in the device's default zone; the return type is nullable, but this chain
     * yields a value for any Date.
     */
    fun toLocalDate2(dateToConvert: Date): LocalDate? {
        return dateToConvert.toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    /**
     * Uses the same default-zone conversion as toLocalDate2 and keeps only the year and month.
     */
    fun toYearMonth(dateToConvert: Date): YearMonth {
        val localDate = dateToConvert.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        return YearMonth.from(localDate)
    }

    /**
     * Parses with the caller's pattern, then reprints the date as year/month/day with the short
     * weekday in full-width parentheses; a parse failure gives a full-width dash.
     */
    fun formatDateString(dateString: String, format: String): String {
        val date = parseDate(dateString, format)
        return if (date != null) SimpleDateFormat(
            "yyyy/MM/dd（E）",
            Locale.getDefault()
        ).format(date) else "－"

    }

    /**
     * The pattern is fixed to a date plus 24-hour time; SimpleDateFormat is lenient by default and
     * parse reads from the start of the string, so trailing text is ignored.
     */
    fun parseDateTime(dateString: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var returnDate: Date? = null
        try {
            returnDate = format.parse(dateString)
        } catch (e: ParseException) {
            Log.d(
                logTag(this),
                "getDateFromString ParseException: ${e.localizedMessage}"
            )
        }
        return returnDate
    }

    /**
     * An invalid pattern throws IllegalArgumentException from the constructor, which sits outside
     * the try; only ParseException becomes null.
     */
    fun parseDate(dateString: String, format: String): Date? {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        var returnDate: Date? = null
        try {
            returnDate = formatter.parse(dateString)
        } catch (e: ParseException) {
            Log.d(
                logTag(this),
                "getDateFromStringWithFormat ParseException: ${e.localizedMessage}"
            )
        }
        return returnDate
    }

    /**
     * Picks the pattern and the label through DateUtils in the device's zone. Only the printed
     * digits follow the offset, so the label and the shown time can disagree near midnight.
     */
    fun formatRelativeDateTimeWithOffset(date: Date, offset: Int): String? {
        val todayString = MyApplication.getContext().getString(R.string.today)
        val yesterdayString = MyApplication.getContext().getString(R.string.date_header_yesterday)
        val strFormat =
            if (DateUtils.isToday(date.time) || isYesterday(date)) {
                "(EEE) HH:mm"
            }
            else {
                "yyyy.M.d (EEE) HH:mm"
            }
        val formatter = SimpleDateFormat(strFormat, Locale.getDefault())
        val tz = TimeZone.getTimeZone("GMT+0:00")
        // The offset is in minutes east of UTC: 540 gives 540 × 60 × 1000 = 32,400,000 ms, so
        // times print as UTC+9.
        tz.rawOffset = offset * 60 * 1000
        formatter.timeZone = tz
        var dateToString: String? = null
        try {
            dateToString = formatter.format(date)
        } catch (e: RuntimeException) {
            Log.d(
                logTag(this),
                "getStringFromDate exception: ${e.localizedMessage}"
            )
        }
        if (DateUtils.isToday(date.time)) {
            return "$todayString $dateToString"
        } else if (isYesterday(date)) {
            return "$yesterdayString $dateToString"
        }
        return dateToString
    }

    /**
     * Like the offset version, but prints in the device's zone. Today gives the today string
     * followed by something like "(Mon) 09:30", while older dates get the full year.month.day
     * prefix.
     */
    fun formatRelativeDateTime(date: Date): String? {
        val todayString = MyApplication.getContext().getString(R.string.today)
        val yesterdayString = MyApplication.getContext().getString(R.string.date_header_yesterday)
        val strFormat =
            if (DateUtils.isToday(date.time) || isYesterday(date)) {
                "(EEE) HH:mm"
            }
            else {
                "yyyy.M.d (EEE) HH:mm"
            }
        val formatter = SimpleDateFormat(strFormat, Locale.getDefault())
        var dateToString: String? = null
        try {
            dateToString = formatter.format(date)
        } catch (e: RuntimeException) {
            Log.d(
                logTag(this),
                "getStringFromDate exception: ${e.localizedMessage}"
            )
        }
        if (DateUtils.isToday(date.time)) {
            return "$todayString $dateToString"
        } else if (isYesterday(date)) {
            return "$yesterdayString $dateToString"
        }
        return dateToString
    }


    /**
     * Same flow as formatRelativeDateTime, without the weekday.
     */
    fun formatRelativeTime(date: Date): String? {
        val todayString = MyApplication.getContext().getString(R.string.today)
        val yesterdayString = MyApplication.getContext().getString(R.string.date_header_yesterday)
        val strFormat =
            if (DateUtils.isToday(date.time) || isYesterday(date)) {
                "HH:mm"
            }
            else {
                "yyyy.M.d HH:mm"
            }
        val formatter = SimpleDateFormat(strFormat, Locale.getDefault())
        var dateToString: String? = null
        try {
            dateToString = formatter.format(date)
        } catch (e: RuntimeException) {
            Log.d(
                logTag(this),
                "getStringFromDate exception: ${e.localizedMessage}"
            )
        }
        if (DateUtils.isToday(date.time)) {
            return "$todayString $dateToString"
        } else if (isYesterday(date)) {
            return "$yesterdayString $dateToString"
        }
        return dateToString
    }

    /**
     * Looks forward rather than back: today and tomorrow get a label and only the weekday, while
     * any other date, yesterday included, gets year.month.day and the weekday.
     */
    fun formatRelativeDate(date: Date): String? {
        val todayString = MyApplication.getContext().getString(R.string.today)
        val tomorrowString = MyApplication.getContext().getString(R.string.tomorrow)
        val strFormat =
            if (DateUtils.isToday(date.time) || isTomorrow(date)) {
                "(EEE)"
            }
            else {
                "yyyy.M.d (EEE)"
            }
        val formatter = SimpleDateFormat(strFormat, Locale.getDefault())
        var dateToString: String? = null
        try {
            dateToString = formatter.format(date)
        } catch (e: RuntimeException) {
            Log.d(
                logTag(this),
                "getStringFromDate exception: ${e.localizedMessage}"
            )
        }
        if (DateUtils.isToday(date.time)) {
            return "$todayString $dateToString"
        } else if (isTomorrow(date)) {
            return "$tomorrowString $dateToString"
        }
        return dateToString
    }

    fun formatJapaneseDate(date: Date): String {
        val strFormat = "yyyy年MM月dd日"
        val formatter = SimpleDateFormat(strFormat, Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * A null date gives null without formatting; a bad pattern throws from the constructor,
     * outside the try.
     */
    fun formatDate(date: Date?, format: String): String? {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        var dateToString: String? = null
        try {
            if (date != null) dateToString = formatter.format(date)
        } catch (e: RuntimeException) {
            Log.d(
                logTag(this),
                "getStringFromDate exception: ${e.localizedMessage}"
            )
        }
        return dateToString
    }

    /**
     * The timestamp is in seconds; multiplying by 1000L widens to Long first, since 1,700,000,000
     * × 1000 would overflow Int. The output uses the locale's medium date style.
     */
    fun formatTimestamp(timestamp: Int): String {
        val c = Calendar.getInstance(Locale.getDefault())
        c.timeInMillis = timestamp * 1000L
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(c.time)
    }

    fun isTomorrow(date: Date): Boolean {
        // Shifts back exactly 24 hours and asks whether that instant is today in the device's
        // zone.
        return (DateUtils.isToday(date.time - DateUtils.DAY_IN_MILLIS))
    }

    fun isYesterday(date: Date): Boolean {
        // Shifts forward 24 hours; true when the result falls on today.
        return (DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS))
    }

    /**
     * Called once a record message has been posted and stored; logs the time it was sent, in the
     * device's zone.
     */
    fun onMessageSent() {
        Log.d(logTag(this), "message sent at " + formatDate(Date(), "yyyy-MM-dd HH:mm:ss"))
    }

}
