package app.model

/**
 * [formatAmount] called with the amount as an argument: "1,234", or [defaultValue] when there is no
 * amount.
 */
fun formatAmount(value: Long?, defaultValue: String = ""): String = value.formatAmount(defaultValue)
