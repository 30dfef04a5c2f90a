package app.auth.state

/**
 * [formatCount] of [value], in the call form: "-" for no value.
 */
fun formatCount(value: Int?): String = value.formatCount()
