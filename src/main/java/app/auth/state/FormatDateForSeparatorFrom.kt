package app.auth.state

/** [formatDateForSeparator] under the argument names the entry campaign list uses. */
fun formatDateForSeparatorFrom(dateStr: String?, separator: DateSeparator, reverse: Boolean): String? =
    formatDateForSeparator(dateString = dateStr, separator = separator, useZeroPadding = reverse)
