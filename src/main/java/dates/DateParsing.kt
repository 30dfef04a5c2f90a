/*
 * Parses compact day strings into Dates, giving null instead of throwing.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of a yyyyMMdd string; null when the string is null or no such day.
 */
fun String?.toDate(): Date? = this?.let {
    // Lenient parsing is off, so a month 13 or a day 32 fails instead of rolling over into the
    // next month or year.
    runCatching { SimpleDateFormat("yyyyMMdd", Locale.JAPAN).apply { isLenient = false }.parse(it) }.getOrNull()
}
