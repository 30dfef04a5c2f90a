package app.util

/**
 * True when this value equals one of [values]; a null receiver matches only a null value.
 */
fun <T> T.isAnyOf(vararg values: T): Boolean = this in values
