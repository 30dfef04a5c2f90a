package app.repository

/**
 * The entry of E whose code (its `code` property) is the given wire code.
 */
internal inline fun <reified E : Enum<E>> enumValue(code: String): E =
    enumValues<E>().first { it.javaClass.getMethod("getCode").invoke(it) == code }
