package app.auth.state

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * [convertDateFormat] on the date string itself, e.g. `"20240102".convertDateFormat()`.
 */
fun String.convertDateFormat(
    sourcePattern: String = "yyyyMMdd",
    outputFormat: DateFormat = SimpleDateFormat("yyyy年M月d日", Locale.JAPAN),
): String? = convertDateFormat(this, sourcePattern, outputFormat = outputFormat)
