/*
 * String helpers for URLs and dates: a null-or-empty check, an http-to-https rewrite, a host swap
 * taken from app config, and a pattern-checked date parse.
 */
package app.util.url

import app.model.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

internal fun String?.isNotNullOrEmpty() = this != null && this.isNotEmpty()

internal fun String.toHttps() = if (startsWith("http://")) replace("http", "https") else this

internal fun String.replaceHost(appConfig: AppConfig) =
    replace("my.card-portal.example", appConfig.resolveMyjDomain())

fun String?.parseDate(
    regexPattern: String = "^[0-9]{4}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])$",
    formatPattern: String = "yyyyMMdd",
): Date? {
    var value: Date? = null
    val pattern = Pattern.compile(regexPattern)
    val isMatch = pattern.matcher(this ?: "").matches()
    // Parsing runs only for a non-null string that fully matches the pattern; anything else
    // returns null without touching the formatter.
    if (isMatch && this != null) {
        val formatter = SimpleDateFormat(formatPattern, Locale.JAPAN)
        value = formatter.parse(this)
    }
    return value
}
