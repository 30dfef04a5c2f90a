/*
 * Recognises three date-string shapes by regular expression and turns a matching string into a
 * Long such as 202403 or 20240315, falling back to a default otherwise.
 */
package app.auth.state

import logging.AppLog
import java.util.regex.Pattern

internal enum class DateFormatKind(
    label: String,
    val pattern: String,
    val order: Int
) {

    /** -------- */
    NO_DATE("--------", "^[-]{8}$", 1),

    /** yyyyMM */
    YEAR_MONTH("yyyyMM", "^[0-9]{4}(0[1-9]|1[0-2])$", 2),

    /** yyyyMMdd */
    YEAR_MONTH_DAY("yyyyMMdd", "^[0-9]{4}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])$", 3);

    companion object {

        /**
         * Null when no pattern fully matches the string.
         */
        fun findFormat(s: String): DateFormatKind? =
                values().firstOrNull { Pattern.compile(it.pattern).matcher(s).matches() }

        /**
         * Both "--------" and an unmatched string yield defaultValue; only the unmatched one is
         * logged.
         */
        fun parseDateValue(dateStr: String, defaultValue: Long = 0L): Long {

            var value = defaultValue

            when (findFormat(dateStr)) {
                YEAR_MONTH_DAY, YEAR_MONTH -> {
                    value = dateStr.replace("/", "").toLong()
                }
                NO_DATE -> Unit
                else -> AppLog.log("unexpected string")
            }

            return value

        }

    }

}
