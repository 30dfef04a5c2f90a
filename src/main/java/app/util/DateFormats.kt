package app.util

import java.text.DateFormat

/**
 * [source] read with [from] and written with [to]; a text that [from] can not read is a failure.
 */
fun convertDateFormat(source: String, from: DateFormat, to: DateFormat): Result<String> =
    runCatching { to.format(from.parse(source)!!) }
