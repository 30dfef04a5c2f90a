package app.auth.state

/**
 * [formatDateForSeparator] called on the date string.
 */
fun String?.formatDateForSeparator(separator: DateSeparator = DateSeparator.JAPANESE, useZeroPadding: Boolean = false): String? =
    formatDateForSeparator(this, separator, useZeroPadding)
